/*
 * Shows one montage layout name and highlights it while it matches the LiveData holding the
 * current layout. setVariable stores either the row's config or the shared LiveData, then
 * recomputes the highlight. The attach listener keeps the observer subscribed only while the row
 * is in a window, so detached rows do not hold it.
 */
package com.welsalia.vsqc.databinding;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;
import com.welsalia.vsqc.db.LayoutConfig;

/**
 * Binding of item_montage_type: the config's name (item under variable 10), marked selected while it
 * equals the current config (BR.config), which is observed while the row is attached.
 */
public class ItemMontageTypeBinding extends BindingBase {
    public final TextView montageTypeName;
    private LayoutConfig item;
    private LiveData<LayoutConfig> config;
    /**
     * The observer ignores the delivered value and lets apply reread config, so any change of the
     * current layout repaints the row.
     */
    private final Observer<LayoutConfig> observer = current -> apply();

    public ItemMontageTypeBinding(DataBindingComponent component, View root) {
        super(component, root);
        montageTypeName = root.findViewById(R.id.montageTypeName);
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (config != null) config.observeForever(observer);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (config != null) config.removeObserver(observer);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 10) {
            item = (LayoutConfig) value;
            montageTypeName.setText(item.getName());
        } else if (variableId == BR.config) {
            if (config != null) config.removeObserver(observer);
            config = (LiveData<LayoutConfig>) value;
            // If this is set while the row is detached, the attach listener subscribes later. The
            // old LiveData was dropped just above, so a row never listens to two.
            if (getRoot().isAttachedToWindow()) config.observeForever(observer);
        } else {
            return false;
        }
        apply();
        return true;
    }

    private void apply() {
        // Data class equality compares id and name, so LayoutConfig(1, n) matches a current value
        // of LayoutConfig(1, n); a missing item or LiveData counts as not selected.
        boolean current = item != null && config != null && item.equals(config.getValue());
        getRoot().setSelected(current);
        montageTypeName.setTextColor(current ? getRoot().getContext().getColor(R.color.color_primary) : Color.BLACK);
    }
}
