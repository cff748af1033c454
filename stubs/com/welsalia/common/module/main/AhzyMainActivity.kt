// Stand-in for com.welsalia.common.module.main.AhzyMainActivity of the maker's SDK: the home activity base; it sets
// the layout of its binding type B as content, then calls initView.
package com.welsalia.common.module.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.welsalia.base.bindingLayoutOf

abstract class AhzyMainActivity<B : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {
    abstract val mViewModel: VM
    lateinit var mViewBinding: B

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = DataBindingUtil.setContentView(this, bindingLayoutOf(this, this))
        initView(savedInstanceState)
    }
}
