/*
 * Looks up the account layout's back image and its two setting texts once, in the constructor; as
 * a BindingBase it has no variables and executes no bindings.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.R;

public class ActAccountBinding extends BindingBase {
    public final ImageView imgBack;
    public final TextView setting1;
    public final TextView setting2;

    public ActAccountBinding(DataBindingComponent c, View root) {
        super(c, root);
        imgBack = root.findViewById(R.id.img_back);
        setting1 = root.findViewById(R.id.setting1);
        setting2 = root.findViewById(R.id.setting2);
    }
}
