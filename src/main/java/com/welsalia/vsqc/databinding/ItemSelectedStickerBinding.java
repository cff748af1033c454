/*
 * Binds a StickerTemplateBean to a row. Glide loads the composed picture at imagePath off the main
 * thread, while the text is set at once.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.Glide;
import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;
import com.welsalia.vsqc.db.StickerTemplateBean;

/** A saved sticker template in the sticker dialog: its composed picture and text (variable viewModel). */
public class ItemSelectedStickerBinding extends BindingBase {
    public final ImageView img;
    public final TextView tvText;

    public ItemSelectedStickerBinding(DataBindingComponent c, View root) {
        super(c, root);
        img = root.findViewById(R.id.img);
        tvText = root.findViewById(R.id.tv_text);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        StickerTemplateBean bean = (StickerTemplateBean) value;
        // Glide ties the request to the view, so rebinding a recycled row replaces the earlier
        // load into img.
        Glide.with(img).load(bean.getImagePath()).into(img);
        tvText.setText(bean.getText());
        return true;
    }
}
