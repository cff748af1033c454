/*
 * Binds a StickerGroup to an album tile. The cover goes through StickerArtKt.setStickerImage, the
 * name is set as text, and the VIP tag follows the group's vip field.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;
import com.welsalia.vsqc.ui.stickers.StickerArtKt;

import model.StickerGroup;

public class ItemStickerAlbumLayoutBinding extends BindingBase {
    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvVip;

    public ItemStickerAlbumLayoutBinding(DataBindingComponent c, View root) {
        super(c, root);
        ivCover = root.findViewById(R.id.iv_cover);
        tvName = root.findViewById(R.id.tv_name);
        tvVip = root.findViewById(R.id.tv_vip);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        StickerGroup item = (StickerGroup) value;
        StickerArtKt.setStickerImage(ivCover, item.getCover());
        tvName.setText(item.getName());
        // Only a vip value of 1 shows the tag; 0 or any other number hides it with GONE.
        tvVip.setVisibility(item.getVip() == 1 ? View.VISIBLE : View.GONE);
        return true;
    }
}
