/*
 * Looks up the sticker edit fragment's views once, in the constructor: the header, save text,
 * photo and sticker images, preview text with its input field, and the type and sticker lists.
 * Text typed into etText reaches tvText only through listeners set by the fragment, since this
 * binding executes nothing.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsalia.vsqc.R;
import com.welsalia.vsqc.ui.base.HeaderLayout;

public class FragmentStickerEditBinding extends BindingBase {
    public final HeaderLayout headerLayout;
    public final TextView tvSave;
    public final ImageView ivPhoto;
    public final ImageView ivSticker;
    public final TextView tvText;
    public final EditText etText;
    public final RecyclerView rvTypes;
    public final RecyclerView rvStickers;

    public FragmentStickerEditBinding(DataBindingComponent c, View root) {
        super(c, root);
        headerLayout = root.findViewById(R.id.header_layout);
        tvSave = root.findViewById(R.id.tv_save);
        ivPhoto = root.findViewById(R.id.iv_photo);
        ivSticker = root.findViewById(R.id.iv_sticker);
        tvText = root.findViewById(R.id.tv_text);
        etText = root.findViewById(R.id.et_text);
        rvTypes = root.findViewById(R.id.rv_types);
        rvStickers = root.findViewById(R.id.rv_stickers);
    }
}
