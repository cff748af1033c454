package com.welsalia.vsqc

import android.app.Application
import android.os.Bundle
import com.rainy.utils.AppContext
import com.rainy.utils.AppHolder
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.rainy.utils.Utils
import com.welsalia.vsqc.ui.picture.PictureHelper
import com.welsalia.vsqc.ui.picture.PictureModel
import com.welsalia.vsqc.ui.stickers.StickerEditViewModel
import com.welsalia.vsqc.ui.stickers.StickersCenterViewModel
import com.welsalia.vsqc.ui.stickers.StickersListViewModel
import com.welsalia.vsqc.ui.vm.BuyVM
import com.welsalia.vsqc.ui.vm.MainVM
import com.welsalia.vsqc.ui.vm.MontageViewModel
import com.welsalia.vsqc.ui.vm.SettingVM
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module
import org.litepal.LitePal
import repository.StickerRepository

/**
 * Starts the app's parts: the holders the helpers read, the database, ML Kit, the collage helper's
 * context and Koin with every view model the screens ask for.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppHolder.init(this)
        AppContext.init(this)
        Utils.init(this)
        LitePal.initialize(this)
        MlKitContext.initializeIfNeeded(this)
        PictureHelper.setContext(this)
        // One Koin per process: a host that creates the Application again (tests) replaces it.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}

/** Fragment arguments arrive as the first parameter; screens opened without any get an empty Bundle. */
private fun ParametersHolder.bundle(): Bundle = getOrNull<Bundle>() ?: Bundle()

val appModule = module {
    single { StickerRepository(androidContext()) }
    viewModel { MainVM(androidApplication(), get()) }
    viewModel { StickersCenterViewModel(androidApplication(), get(), it.bundle()) }
    viewModel { StickersListViewModel(androidApplication(), get(), it.bundle()) }
    viewModel { StickerEditViewModel(androidApplication(), get(), it.bundle()) }
    viewModel { BuyVM(it.bundle()) }
    viewModel { SettingVM() }
    viewModel { PictureModel(androidApplication()) }
    viewModel { MontageViewModel(androidApplication(), it.get()) }
}
