/*
 * Handles the use button on a sticker. It saves the tapped sticker as the activity's template,
 * then requests storage read and write permission through the dialog. When permission is granted
 * it opens the image picker, and when it is denied forever it shows a toast.
 */
package com.welsalia.vsqc.ui.act

import com.welsalia.permission.PermissionRequester
import com.welsalia.vsqc.databinding.DailogStickerBinding
import com.welsalia.vsqc.db.StickerTemplateBean
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.rainy.dialog.buttom.CommonBottomDialog

internal class StickerUseClickHandler(
    private val act: MainAct,
    private val dialog: CommonBottomDialog<DailogStickerBinding>
) : (BindingViewHolder, Int) -> Unit {

    override fun invoke(vh: BindingViewHolder, viewId: Int) {
        val stickerTemplateBean = vh.getModel<StickerTemplateBean>()
        // The template is set before the permission request, so it is already in place whenever
        // the picker opens.
        act.stickerTemplate = stickerTemplateBean
        with(PermissionRequester) {
            dialog.requestPermissions(
                listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                rationale = "存储权限说明\n选择手机相册照片，需要开启存储权限，否则无法正常使用",
                retryRequest = "请同意相关权限，否则无法正常使用",
                onDeniedForever = StoragePermissionDeniedAction(dialog),
                onGranted = OpenImagePickerAction(act)
            )
        }
    }
}
