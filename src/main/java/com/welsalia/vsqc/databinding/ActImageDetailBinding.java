/*
 * Looks up the image detail layout's back button and image view once, in the constructor, and
 * binds nothing else.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.R;

public class ActImageDetailBinding extends BindingBase {
    public final View imgBack;
    public final ImageView img;

    public ActImageDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        imgBack = root.findViewById(R.id.img_back);
        img = root.findViewById(R.id.img);
    }
}
