/*
 * Handles a tap on an image list item. It reports the item's model position to the activity, then
 * switches the view model from template display to image display.
 */
package com.welsalia.vsqc.ui.act

import com.drake.brv.BindingAdapter.BindingViewHolder

internal class ImageItemClickHandler(
    private val act: MainAct
) : (BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingViewHolder, id: Int) {
        // The tapped image's position selects its overlay (ic_cr1..ic_cr18).
        act.onPositionChanged(holder.modelPosition)
        act.mViewModel.isTemplate.value = false
        act.mViewModel.isShowImg.value = true
    }
}
