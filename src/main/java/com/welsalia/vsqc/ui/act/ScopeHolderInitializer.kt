package com.welsalia.vsqc.ui.act

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * viewModel 的默认 owner 提供者。
 * 以当前 Activity 构建 owner。
 */
class ScopeHolderInitializer(private val activity: ComponentActivity) : () -> ViewModelOwner {

    override operator fun invoke(): ViewModelOwner {
        // The same activity is passed as both arguments.
        return ViewModelOwner.from(activity, activity)
    }
}
