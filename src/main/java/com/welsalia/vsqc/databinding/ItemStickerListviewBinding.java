/*
 * Binds a StickerBean to a grid cell. It draws the sticker from its path through
 * StickerArtKt.setStickerImage and shows the VIP tag for VIP stickers; variables other than
 * viewModel return false.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;
import com.welsalia.vsqc.db.StickerBean;
import com.welsalia.vsqc.ui.stickers.StickerArtKt;

public class ItemStickerListviewBinding extends BindingBase {
    public final ImageView ivSticker;
    public final TextView tvVip;

    public ItemStickerListviewBinding(DataBindingComponent c, View root) {
        super(c, root);
        ivSticker = root.findViewById(R.id.iv_sticker);
        tvVip = root.findViewById(R.id.tv_vip);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        StickerBean item = (StickerBean) value;
        StickerArtKt.setStickerImage(ivSticker, item.getPath());
        // vip works as a flag: 1 shows the tag and any other value hides it.
        tvVip.setVisibility(item.getVip() == 1 ? View.VISIBLE : View.GONE);
        return true;
    }
}
