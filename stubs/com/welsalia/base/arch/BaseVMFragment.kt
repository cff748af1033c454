// Stand-in for com.welsalia.base.arch.BaseVMFragment of the maker's SDK: a fragment inflating the layout of its binding
// type B, with a view model and back-press hooks (forwarded by FragmentAttachActivity).
package com.welsalia.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.welsalia.base.bindingLayoutOf

abstract class BaseVMFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {
    abstract val viewModel: VM
    lateinit var mViewBinding: B

    /** False keeps the host activity open when back is pressed. */
    open fun allowsFinish(): Boolean = true

    /** True when the fragment handled the back press itself. */
    open fun onBackPressed(fromBar: Boolean): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DataBindingUtil.inflate(inflater, bindingLayoutOf(this, inflater.context), container, false)
        return mViewBinding.root
    }
}
