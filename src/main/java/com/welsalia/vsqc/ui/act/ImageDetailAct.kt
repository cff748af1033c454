/*
 * Loads one image into the view through loadImage and closes on the back button. The sender must
 * spell the extra key exactly as it is here.
 */
package com.welsalia.vsqc.ui.act

import com.rainy.base.BaseMVVMActivity
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.ActImageDetailBinding
import com.welsalia.vsqc.ui.vm.DefaultVM
import image.loadImage

/** Shows one saved photo, whose path comes as the extra "patj". */
class ImageDetailAct : BaseMVVMActivity<ActImageDetailBinding, DefaultVM>() {
    override fun getLayoutId() = R.layout.act_image_detail

    override fun createViewModel() = DefaultVM()

    override fun initView() {
        vb.imgBack.setOnClickListener { finish() }
        vb.img.loadImage(intent.getStringExtra("patj"))
    }
}
