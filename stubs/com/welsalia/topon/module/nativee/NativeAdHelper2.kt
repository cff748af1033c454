// Stand-in for com.welsalia.topon.module.nativee.NativeAdHelper2 of the maker's ad SDK: native ads show nothing.
package com.welsalia.topon.module.nativee

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class NativeAdHelper2(activity: Activity) {
    fun show(placementId: String, container: ViewGroup) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
