package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;
import com.welsalia.vsqc.db.ImageBean;

/** An overlay image of the camera's image list; the model (variable viewModel) is an ImageBean. */
public class ItemHorizontalImageBinding extends BindingBase {
    public final ImageView img;

    public ItemHorizontalImageBinding(DataBindingComponent c, View root) {
        super(c, root);
        img = root.findViewById(R.id.img);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        img.setImageResource(((ImageBean) value).getResId());
        return true;
    }
}
