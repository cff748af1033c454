/*
 * Result screen shown after an image is saved. It loads the most recent ImageTypeDb row from
 * LitePal and displays the image at its path. Home starts MainAct and closes this screen; back
 * just closes it. "Again" opens the PictureSelector gallery for a single image and hands the
 * selection to ImgDecodeAct before finishing.
 */
package com.welsalia.vsqc.ui.act

import android.view.View
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.ActSaveFinishBinding
import com.welsalia.vsqc.db.ImageTypeDb
import com.welsalia.vsqc.ui.vm.DefaultVM
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.rainy.base.BaseMVVMActivity
import image.ImageLoader
import launcher.ActivityLauncher
import org.litepal.LitePal
import engine.ImageEngineProvider

class SaveFinishAct : BaseMVVMActivity<ActSaveFinishBinding, DefaultVM>() {
    override fun getLayoutId(): Int = R.layout.act_save_finish
    override fun createViewModel(): DefaultVM = DefaultVM()

    override fun initView() {

        vb.imgHome.setOnClickListener { onHomeClick(it) }

        vb.imgBack.setOnClickListener { onBackClick(it) }

        // findLast returns null when the table has no rows; the preview is then left empty.
        val img = LitePal.findLast(ImageTypeDb::class.java)
        if (img != null) {
            ImageLoader.load(vb.imgSrc, img.path)
        }

        vb.tvAgain.setOnClickListener { onAgainClick(it) }

    }

    private fun onHomeClick(v: View) {
        ActivityLauncher.start(MainAct::class.java)
        finish()
    }

    private fun onBackClick(v: View) {

        finish()
    }

    private fun onAgainClick(v: View) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(ImageEngineProvider.create())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    ActivityLauncher.start(ImgDecodeAct::class.java) {
                        putParcelableArrayListExtra(ImgDecodeAct.EXTRA_MEDIA, result)
                    }
                    // The screen closes only after a pick; cancelling the gallery leaves the user
                    // here.
                    finish()
                }

                override fun onCancel() {}
            })
    }

    override fun initData() {}
}
