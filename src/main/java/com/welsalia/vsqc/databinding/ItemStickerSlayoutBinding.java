/*
 * Binds a StickerBean to an editor cell. The image goes through StickerArtKt.setStickerImage with
 * whatever path the bean has, and the caption switches on that same path.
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

/** A sticker; the editor's placeholder (no path) reads "none". */
public class ItemStickerSlayoutBinding extends BindingBase {
    public final ImageView ivSticker;
    public final TextView tvName;

    public ItemStickerSlayoutBinding(DataBindingComponent c, View root) {
        super(c, root);
        ivSticker = root.findViewById(R.id.iv_sticker);
        tvName = root.findViewById(R.id.tv_name);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        StickerBean item = (StickerBean) value;
        StickerArtKt.setStickerImage(ivSticker, item.getPath());
        // A null path marks the placeholder, so its caption comes from a string resource instead
        // of the bean's name.
        if (item.getPath() == null) tvName.setText(R.string.sticker_none);
        else tvName.setText(item.getName());
        return true;
    }
}
