/*
 * A fragment base whose onCreateView inflates a layout chosen from the binding type's name, keeps
 * the binding and returns its root. Subclasses supply viewModel.
 */
package com.welsalia.vsqc.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType

abstract class MYBaseFragment<B : ViewDataBinding, VM : MYBaseViewModel> : Fragment() {
    abstract val viewModel: VM
    lateinit var binding: B

    open fun isLoadingEnabled(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }
}

/** Inflates the layout named after the fragment's binding type: FragmentStickersCenterBinding -> fragment_stickers_center. */
internal fun <B : ViewDataBinding> Fragment.inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B {
    // Reads the first type argument of the direct superclass, so the fragment must extend a
    // generic base that lists the binding first.
    val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    // Puts an underscore before every capital except the first, so FragmentStickersListviewBinding
    // becomes fragment_stickers_listview.
    val name = type.simpleName.removeSuffix("Binding").replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
    // attachToRoot is false because the fragment's container adds the returned root itself.
    return DataBindingUtil.inflate(inflater, resources.getIdentifier(name, "layout", requireContext().packageName), container, false)
}
