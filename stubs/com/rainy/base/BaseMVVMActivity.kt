// Stand-in for com.rainy.base.BaseMVVMActivity of the maker's helper library: a data-binding activity with a view model.
package com.rainy.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

abstract class BaseMVVMActivity<B : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {
    lateinit var vb: B
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int
    abstract fun createViewModel(): VM
    open fun bindViewModel() {}
    open fun initView() {}
    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = DataBindingUtil.setContentView(this, getLayoutId())
        vb.lifecycleOwner = this
        viewModel = createViewModel()
        bindViewModel()
        initView()
        initData()
    }
}
