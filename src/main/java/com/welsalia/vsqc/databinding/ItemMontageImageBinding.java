/*
 * Looks up the image view and the delete view once from the inflated root. It overrides no
 * setVariable, so filling the image and wiring the delete view go through the public fields.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.R;

/** Binding of item_montage_image: the picked image and its delete button. */
public class ItemMontageImageBinding extends BindingBase {
    public final ImageView itemImage;
    public final View montageDelete;

    public ItemMontageImageBinding(DataBindingComponent component, View root) {
        super(component, root);
        itemImage = root.findViewById(R.id.itemImage);
        montageDelete = root.findViewById(R.id.montageDelete);
    }
}
