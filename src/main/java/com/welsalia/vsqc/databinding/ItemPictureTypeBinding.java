/*
 * Fills a template row from a PictureBean. setVariable accepts only viewModel, casts the value and
 * sets the icon drawable and the name. Any other variable id returns false, so the caller knows
 * nothing was bound.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;
import com.welsalia.vsqc.db.PictureBean;

/** Binding of item_picture_type: a template's thumbnail and name (item under BR.viewModel). */
public class ItemPictureTypeBinding extends BindingBase {
    public final ImageView pictureIcon;
    public final TextView pictureName;

    public ItemPictureTypeBinding(DataBindingComponent component, View root) {
        super(component, root);
        pictureIcon = root.findViewById(R.id.pictureIcon);
        pictureName = root.findViewById(R.id.pictureName);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        PictureBean item = (PictureBean) value;
        // icon is a drawable resource id and is set directly, without an image loader.
        pictureIcon.setImageResource(item.getIcon());
        pictureName.setText(item.getName());
        return true;
    }
}
