// Stand-in for com.welsalia.common.util.AdPolicy of the maker's SDK: the remote ad/VIP policy, with every gate on.
package com.welsalia.common.util

object AdPolicy {
    fun isRewardEnabled() = true
    fun isEnabled(key: String) = true
    fun canShowNativeAd(placementId: String) = true
    fun isVipModeOn() = true
    fun isVipRequired() = true
}
