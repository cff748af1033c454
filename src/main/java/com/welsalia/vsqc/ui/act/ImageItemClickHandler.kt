package com.welsalia.vsqc.ui.act

import com.welsalia.vsqc.db.ImageBean
import com.drake.brv.BindingAdapter.BindingViewHolder

internal class ImageItemClickHandler(
    private val act: MainAct
) : (BindingViewHolder, Int) -> Unit {
    override fun invoke(p1: BindingViewHolder, id: Int) {
        val imgData = p1.getModel<ImageBean>()
        act.viewModel.selectedImgId.value = imgData.imgId
        // Template mode is cleared before image mode is set, so the two modes are not on together.
        act.viewModel.isTemplateMode.value = false
        act.viewModel.isImageMode.value = true
    }
}
