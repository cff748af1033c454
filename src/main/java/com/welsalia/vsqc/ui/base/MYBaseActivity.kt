/*
 * An activity base that picks its layout from the binding class name by reflection. It applies the
 * optional full-screen flag first and hands over to initView once binding is set.
 */
package com.welsalia.vsqc.ui.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.welsalia.vsqc.R
import java.lang.reflect.ParameterizedType

/** Sets the content to the layout named after [B] (ActivtyPictureBinding -> activty_picture), then calls [initView]. */
abstract class MYBaseActivity<B : ViewDataBinding, VM : MYBaseViewModel> : AppCompatActivity() {
    lateinit var binding: B

    abstract fun getViewModel(): VM

    abstract fun isFullScreen(): Boolean

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // This works only when the subclass extends this class directly with a concrete binding
        // type; otherwise the cast fails.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val layout = type.simpleName.removeSuffix("Binding").replace(Regex("(?<=.)(?=[A-Z])"), "_").lowercase()
        // getField throws when R.layout has no field of the derived name; for example,
        // ActMainBinding needs act_main.
        binding = DataBindingUtil.setContentView(this, R.layout::class.java.getField(layout).getInt(null))
        initView(savedInstanceState)
    }
}
