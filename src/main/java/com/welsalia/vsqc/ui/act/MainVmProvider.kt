/*
 * Supplies a MainVM on demand as a zero-argument function. It resolves the view model through
 * Koin's getViewModel on the owning activity, using the qualifier, store-owner producer and
 * parameters captured at construction. Each invoke repeats that lookup. Whether the same instance
 * comes back is decided by the ViewModel store that storeOwnerProducer yields.
 */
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
    private val qualifier: Qualifier? = qualifier
    private val extrasProducer: (() -> Bundle)? = extrasProducer
    private val storeOwnerProducer: () -> ViewModelOwner = storeOwnerProducer
    private val getParameters: (() -> ParametersHolder)? = getParameters
    private val owner: ComponentActivity = owner

    override fun invoke(): MainVM {
        return owner.getViewModel<MainVM>(qualifier, storeOwnerProducer, getParameters)
    }
}
