/*
 * Looks up the save-finished layout's back and home buttons, its source image and its again button
 * once, in the constructor; as a BindingBase it executes no bindings.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.R;

public class ActSaveFinishBinding extends BindingBase {
    public final View imgBack;
    public final View imgHome;
    public final ImageView imgSrc;
    public final View tvAgain;

    public ActSaveFinishBinding(DataBindingComponent component, View root) {
        super(component, root);
        imgBack = root.findViewById(R.id.img_back);
        imgHome = root.findViewById(R.id.img_home);
        imgSrc = root.findViewById(R.id.img_src);
        tvAgain = root.findViewById(R.id.tv_again);
    }
}
