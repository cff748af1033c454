package com.welsalia.vsqc.ui.act

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.welsalia.vsqc.ui.vm.MainVM
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainVmProvider(
    owner: ComponentActivity,
    qualifier: Qualifier?,
    extrasProducer: (() -> Bundle)?,
    storeOwnerProducer: () -> ViewModelOwner,
    getParameters: (() -> ParametersHolder)?
) : () -> MainVM {
    private val qualifier: Qualifier?
    private val extrasProducer: (() -> Bundle)?
    private val storeOwnerProducer: () -> ViewModelOwner
    private val getParameters: (() -> ParametersHolder)?
    private val owner: ComponentActivity

    init {
        this.qualifier = qualifier
        this.extrasProducer = extrasProducer
        this.storeOwnerProducer = storeOwnerProducer
        this.getParameters = getParameters
        this.owner = owner
    }

    override fun invoke(): MainVM {
        val owner = owner
        val qualifier = qualifier
        val extrasProducer = extrasProducer
        val storeOwnerProducer = storeOwnerProducer
        val getParameters = getParameters
        val vm = owner.getViewModel<MainVM>(qualifier, storeOwnerProducer, getParameters)
        return vm
    }
}
