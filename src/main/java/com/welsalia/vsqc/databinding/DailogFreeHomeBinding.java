/*
 * Looks up the free home dialog's ad container, close button, open button and watch button once,
 * in the constructor; callers attach every click handler directly to these views.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.R;

public class DailogFreeHomeBinding extends BindingBase {
    public final ViewGroup adContainer;
    public final View imgClose;
    public final View btnOpen;
    public final TextView btnWatch;

    public DailogFreeHomeBinding(DataBindingComponent c, View root) {
        super(c, root);
        adContainer = root.findViewById(R.id.adContainer);
        imgClose = root.findViewById(R.id.img_close);
        btnOpen = root.findViewById(R.id.btn_open);
        btnWatch = root.findViewById(R.id.btn_watch);
    }
}
