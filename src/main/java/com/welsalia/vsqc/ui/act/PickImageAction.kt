/*
 * Opens the gallery through PictureSelector, limited to images and to one selection. It then
 * forwards the picked media to ImgDecodeAct under EXTRA_MEDIA.
 */
package com.welsalia.vsqc.ui.act

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import launcher.ActivityLauncher

import engine.ImageEngineProvider

/**
 * 图片选择动作封装。
 * 通过 PictureSelector 打开相册选择图片，并跳转到图片解码页面展示。
 */
class PickImageAction(private val act: MainAct) {

    fun openGallery() {
        PictureSelector.create(act)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(ImageEngineProvider.create())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Because of setMaxSelectNum(1), result holds at most one item, and the whole list
                // is passed on unchanged.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    ActivityLauncher.start(ImgDecodeAct::class.java) {
                        putParcelableArrayListExtra(ImgDecodeAct.EXTRA_MEDIA, result)
                    }
                }

                // Cancelling starts no page and leaves the gallery closed with nothing forwarded.
                override fun onCancel() {
                }
            })
    }
}
