package com.welsalia.vsqc.ui.vm

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.welsalia.common.module.mine.vip.GoodInfo
import com.welsalia.vsqc.R
import model.BannerItem

/** The VIP page's state; [args] are the page's arguments ("from_guide"). */
class BuyVM(private val args: Bundle) : AhzyVipViewModel() {
    private val reduced = MutableLiveData<GoodInfo?>()

    fun reducedGood() = reduced

    fun fromGuide() = args.getBoolean("from_guide")

    fun bannerList() = listOf(BannerItem(R.drawable.ic_vip_banner1), BannerItem(R.drawable.ic_vip_banner2))

    fun dialogBannerList() = listOf(BannerItem(R.drawable.ic_vip_banner3))

    /** The discount dialog offers the reduced good, so it becomes the one pay() buys. */
    fun onBackDialogShow() {
        goodList()?.forEach { it.selected.set(it.goodInfo == reduced.value) }
    }
}
