/*
 * Binds a TemplateData to a template row. setVariable returns false for every variable but
 * viewModel; for that one it shows the cover drawable and toggles the badge.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;
import com.welsalia.vsqc.db.TemplateData;

/** A template of the camera's template list: its cover and, for VIP-only ones, the VIP badge (variable viewModel). */
public class ItemHorizontalTemplateBinding extends BindingBase {
    public final ImageView img;
    public final View imgVip;

    public ItemHorizontalTemplateBinding(DataBindingComponent c, View root) {
        super(c, root);
        img = root.findViewById(R.id.img);
        imgVip = root.findViewById(R.id.img_vip);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        TemplateData data = (TemplateData) value;
        img.setImageResource(data.getCoverRes());
        // GONE rather than INVISIBLE, so a non-VIP row keeps no space for the badge.
        imgVip.setVisibility(data.isVip() ? View.VISIBLE : View.GONE);
        return true;
    }
}
