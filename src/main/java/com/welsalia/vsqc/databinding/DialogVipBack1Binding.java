/*
 * Binds the VIP back dialog's banner, close button and price text. setPage makes the price text
 * pay through the page. The close action is passed in separately through setOnClickClose.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.R;
import com.welsalia.vsqc.ui.act.BuyAct;
import com.welsalia.vsqc.ui.vm.BuyVM;
import com.youth.banner.Banner;

public class DialogVipBack1Binding extends BindingBase {
    public final Banner topBanner;
    public final ImageView imgClose;
    public final TextView tvJiage;
    private BuyAct page;
    private BuyVM viewModel;

    public DialogVipBack1Binding(DataBindingComponent c, View root) {
        super(c, root);
        topBanner = root.findViewById(R.id.topBanner);
        imgClose = root.findViewById(R.id.img_close);
        tvJiage = root.findViewById(R.id.tv_jiage);
    }

    public BuyAct getPage() { return page; }

    /** The price button buys the offered (selected) good. */
    public void setPage(BuyAct page) {
        this.page = page;
        // Each call replaces the earlier listener, so the last page set is the one that pays.
        tvJiage.setOnClickListener(v -> page.pay());
    }

    public BuyVM getViewModel() { return viewModel; }

    public void setViewModel(BuyVM viewModel) { this.viewModel = viewModel; }

    /**
     * Only this direct setter wires the close button: the setVariable inherited from BindingBase
     * accepts no id. Passing null leaves the button without a listener.
     */
    public void setOnClickClose(View.OnClickListener onClickClose) { imgClose.setOnClickListener(onClickClose); }
}
