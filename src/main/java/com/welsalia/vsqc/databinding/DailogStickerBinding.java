/*
 * Looks up the sticker dialog's more button and list once, in the constructor; the list's adapter
 * and layout manager are set by whoever uses the binding.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welsalia.vsqc.R;

public class DailogStickerBinding extends BindingBase {
    public final View tvMore;
    public final RecyclerView recyclerView;

    public DailogStickerBinding(DataBindingComponent c, View root) {
        super(c, root);
        tvMore = root.findViewById(R.id.tv_more);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
