/*
 * Binds a banner page to a drawable resource id. The id stays readable through getViewModel and is
 * set on the image each time it changes.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import android.widget.ImageView;

import com.welsalia.vsqc.R;

public class ItemHomeBannerBinding extends BindingBase {
    public final ImageView image;
    private Integer viewModel;

    public ItemHomeBannerBinding(DataBindingComponent c, View root) {
        super(c, root);
        image = root.findViewById(R.id.image);
    }

    /** The banner's drawable resource id. */
    public void setViewModel(Integer resId) {
        viewModel = resId;
        // A null id is passed to the image as 0.
        image.setImageResource(resId == null ? 0 : resId);
    }

    public Integer getViewModel() {
        return viewModel;
    }
}
