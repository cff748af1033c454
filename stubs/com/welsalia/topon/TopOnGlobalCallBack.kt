// Stand-in for com.welsalia.topon.TopOnGlobalCallBack of the maker's ad SDK: the ad kinds.
package com.welsalia.topon

object TopOnGlobalCallBack {
    enum class AdType { INTERSTITIAL, REWARD }
}
