// Stand-in for com.welsalia.common.module.AhzySplashActivity of the maker's SDK: shows the splash layout, advances
// progressLiveData 0..100 while the (stand-in, empty) ads load, then calls navigateNext() and closes.
package com.welsalia.common.module

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.welsalia.topon.TopOnGlobalCallBack
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AhzySplashActivity : AppCompatActivity() {
    class PreloadAdConfig(val placementIds: Array<String>, val type: TopOnGlobalCallBack.AdType)

    private val progress = MutableLiveData(0)
    val progressLiveData: LiveData<Int> get() = progress

    abstract fun getLayoutId(): Int
    abstract fun navigateNext()
    open fun getPlacementId(): String = ""
    open fun getExtraPlacementId(): String = ""
    open fun getPreloadAds(): List<PreloadAdConfig> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        lifecycleScope.launch {
            while (progress.value!! < 100) {
                delay(100)
                progress.value = progress.value!! + 10
            }
            navigateNext()
            finish()
        }
    }
}
