// Stand-in for com.rainy.dialog.CommonBindDialog of the maker's helper library: a DialogFragment over a data-binding layout.
package com.rainy.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

open class CommonBindDialog<B : ViewDataBinding> : DialogFragment() {
    private var widthScale = 0f
    private var layoutId = 0
    private var cancelOnTouchOutside = true
    private var onBind: ((B, Dialog?) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    init {
        setStyle(STYLE_NO_TITLE, 0)
    }

    fun setWidthScale(scale: Float) { widthScale = scale }
    fun setLayout(layoutRes: Int) { layoutId = layoutRes }
    fun setCancelOnBack(cancel: Boolean) { isCancelable = cancel }
    fun setCancelOnTouchOutside(cancel: Boolean) { cancelOnTouchOutside = cancel }
    fun setOnBind(bind: (B, Dialog?) -> Unit) { onBind = bind }
    fun setOnDismiss(action: () -> Unit) { onDismiss = action }

    /** Shows over an activity, a fragment or a fragment manager. */
    fun show(host: Any) {
        val fm: FragmentManager = when (host) {
            is FragmentManager -> host
            is Fragment -> host.childFragmentManager
            is FragmentActivity -> host.supportFragmentManager
            else -> throw IllegalArgumentException("cannot show a dialog from $host")
        }
        show(fm, javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (layoutId == 0) { // recreated by the system without its setup
            dismissAllowingStateLoss()
            return null
        }
        val binding = DataBindingUtil.inflate<B>(inflater, layoutId, container, false)
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
        onBind?.invoke(binding, dialog)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            placeWindow(this)
        }
    }

    protected open fun placeWindow(window: android.view.Window) {
        if (widthScale > 0) {
            window.setLayout((resources.displayMetrics.widthPixels * widthScale).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
