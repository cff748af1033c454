// Stand-in for the billing part of com.welsalia.common.module.mine.vip in the maker's SDK: a fixed goods catalogue and
// a purchase that always answers unpaid; AhzyVipViewModel holds the loaded goods.
package com.welsalia.common.module.mine.vip

import android.app.Activity
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

data class GoodInfo(
    val id: String,
    val name: String,
    val realPrice: Double,
    val reducedPrice: Double? = null,
    val reducedSwitch: Boolean? = false,
)

class VipGood(val goodInfo: GoodInfo, val selected: ObservableBoolean = ObservableBoolean(false))

object VipBilling {
    fun queryGoods(): List<GoodInfo> = listOf(
        GoodInfo("vip_month", "月度会员", 30.0, 12.0, true),
        GoodInfo("vip_year", "年度会员", 68.0),
        GoodInfo("vip_forever", "永久会员", 128.0),
    )

    /** Answers whether the good was paid: never, in this stand-in. */
    fun pay(activity: Activity, good: GoodInfo): Boolean = false
}

open class AhzyVipViewModel : ViewModel() {
    val goods = MutableLiveData<List<VipGood>>()

    fun goodList(): List<VipGood>? = goods.value
}
