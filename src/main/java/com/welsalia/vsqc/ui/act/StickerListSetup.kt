/*
 * Configures the sticker list adapter. It registers item_selected_sticker as the layout for
 * StickerTemplateBean items, choosing the interface pool or the type pool by whether that class is
 * an interface. It then routes btn_use taps to StickerUseClickHandler with the activity and
 * dialog.
 */
package com.welsalia.vsqc.ui.act

import androidx.recyclerview.widget.RecyclerView
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.DailogStickerBinding
import com.welsalia.vsqc.db.StickerTemplateBean
import com.drake.brv.BindingAdapter
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.reflect.typeOf

internal class StickerListSetup(
    private val act: MainAct,
    private val dialog: CommonBottomDialog<DailogStickerBinding>
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // Both branches map to the same layout, and only the pool differs.
        if (StickerTemplateBean::class.java.isInterface) {
            adapter.interfacePool[typeOf<StickerTemplateBean>()] =
                StickerTypeBinderFirst(R.layout.item_selected_sticker)
        } else {
            adapter.typePool[typeOf<StickerTemplateBean>()] =
                StickerTypeBinderSecond(R.layout.item_selected_sticker)
        }
        adapter.onClick(R.id.btn_use, block = StickerUseClickHandler(act, dialog))
    }
}
