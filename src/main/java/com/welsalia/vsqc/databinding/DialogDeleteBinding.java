/*
 * Looks up the delete dialog's cancel and delete buttons once, in the constructor; their click
 * handlers are attached by the dialog using the binding.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.R;

public class DialogDeleteBinding extends BindingBase {
    public final View tvCancel;
    public final View tvDelete;

    public DialogDeleteBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvDelete = root.findViewById(R.id.tv_delete);
    }
}
