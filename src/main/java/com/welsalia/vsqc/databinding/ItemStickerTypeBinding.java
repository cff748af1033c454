/*
 * Binds a StickerType to a category tab. Caption and icon are chosen by whether the type has an
 * id, and the background is painted from its selected flag.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;

import model.StickerType;

/** An editor category; the placeholder (no id) reads "more"; the selected one is highlighted. */
public class ItemStickerTypeBinding extends BindingBase {
    public final TextView tvName;

    public ItemStickerTypeBinding(DataBindingComponent c, View root) {
        super(c, root);
        tvName = root.findViewById(R.id.tv_name);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        StickerType item = (StickerType) value;
        if (item.getId() == null) tvName.setText(R.string.sticker_more);
        else tvName.setText(item.getName());
        // The icon is a drawable found by the name in getIcon. getIdentifier yields 0 for an
        // unknown name, and 0 leaves no start drawable.
        tvName.setCompoundDrawablesWithIntrinsicBounds(item.getId() == null ? 0 : tvName.getResources()
                .getIdentifier(item.getIcon(), "drawable", tvName.getContext().getPackageName()), 0, 0, 0);
        // The flag is read once, not observed, so a change shows only after the next setVariable.
        // A color of 0 is transparent.
        tvName.setBackgroundColor(item.getSelected().get()
                ? ContextCompat.getColor(tvName.getContext(), R.color.sticker_selected) : 0);
        return true;
    }
}
