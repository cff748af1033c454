/*
 * Holds the purchase screen's banner, goods list, protocol text, close button and pay button, all
 * found once in the constructor. The page passed to setPage supplies both click handlers. The view
 * model is kept only for its getter.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welsalia.vsqc.R;
import com.welsalia.vsqc.ui.act.BuyAct;
import com.welsalia.vsqc.ui.vm.BuyVM;
import com.youth.banner.Banner;

public class ActBuyBinding extends BindingBase {
    public final Banner topBanner;
    public final ImageView imgClose;
    public final RecyclerView recyclerView;
    public final TextView btnPay;
    public final TextView protocol;
    private BuyAct page;
    private BuyVM viewModel;

    public ActBuyBinding(DataBindingComponent c, View root) {
        super(c, root);
        topBanner = root.findViewById(R.id.topBanner);
        imgClose = root.findViewById(R.id.img_close);
        recyclerView = root.findViewById(R.id.recyclerView);
        btnPay = root.findViewById(R.id.btn_pay);
        protocol = root.findViewById(R.id.protocol);
    }

    public BuyAct getPage() { return page; }

    /** The close button backs out (discount offer or leave); the pay button buys the selected good. */
    public void setPage(BuyAct page) {
        this.page = page;
        // Each setPage call replaces the earlier listeners, so the page set last receives the
        // clicks.
        imgClose.setOnClickListener(v -> page.onBuyClick());
        btnPay.setOnClickListener(v -> page.pay());
    }

    public BuyVM getViewModel() { return viewModel; }

    public void setViewModel(BuyVM viewModel) { this.viewModel = viewModel; }
}
