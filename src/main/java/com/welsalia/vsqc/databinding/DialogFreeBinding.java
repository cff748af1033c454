/*
 * Looks up the free dialog's close button, open button, video watch text and countdown text once,
 * in the constructor; as a BindingBase it holds no variables.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.R;

public class DialogFreeBinding extends BindingBase {
    public final View imgClose;
    public final View btnOpen;
    public final TextView watchVideo;
    public final TextView tvCountDown;

    public DialogFreeBinding(DataBindingComponent c, View root) {
        super(c, root);
        imgClose = root.findViewById(R.id.img_close);
        btnOpen = root.findViewById(R.id.btn_open);
        watchVideo = root.findViewById(R.id.watch_video);
        tvCountDown = root.findViewById(R.id.tv_count_down);
    }
}
