// Stand-in for com.welsalia.common.topon.AhzyNativeAdHelper of the maker's SDK: native ads show nothing.
package com.welsalia.common.topon

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class AhzyNativeAdHelper(activity: Activity, placementId: String, tag: String) {
    fun show(container: ViewGroup) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
