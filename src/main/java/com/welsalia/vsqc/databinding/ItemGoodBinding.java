/*
 * Fills a VIP good row from a VipGood and keeps the row's background in step with the good's
 * selected flag. setVariable swaps which good is listened to, writes the name and price, then
 * paints once. After that, onSelected repaints whenever the flag changes.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import com.welsalia.common.module.mine.vip.VipGood;
import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;

import java.util.Locale;

/** One good of the VIP grid: name and price; the selected one is highlighted. */
public class ItemGoodBinding extends BindingBase {
    public final TextView tvName;
    public final TextView tvPrice;
    private VipGood good;
    private final Observable.OnPropertyChangedCallback onSelected = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showSelected();
        }
    };

    public ItemGoodBinding(DataBindingComponent c, View root) {
        super(c, root);
        tvName = root.findViewById(R.id.tv_name);
        tvPrice = root.findViewById(R.id.tv_price);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        // Detaching from the previous good first means a recycled row stops repainting for a good
        // it no longer shows.
        if (good != null) good.getSelected().removeOnPropertyChangedCallback(onSelected);
        good = (VipGood) value;
        good.getSelected().addOnPropertyChangedCallback(onSelected);
        tvName.setText(good.getGoodInfo().getName());
        // Locale.US keeps the dot as the decimal separator on any device, so a real price of 12.5
        // shows as ￥12.50.
        tvPrice.setText(String.format(Locale.US, "￥%.2f", good.getGoodInfo().getRealPrice()));
        showSelected();
        return true;
    }

    private void showSelected() {
        getRoot().setBackgroundColor(good.getSelected().get() ? 0xFFFFE3B0 : 0xFFF2F2F2);
    }
}
