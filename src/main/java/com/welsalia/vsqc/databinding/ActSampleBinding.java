/*
 * Binds the sample layout's VIP button, found once in the constructor, and keeps the page and view
 * model as plain fields read back through their getters; no click wiring is done here.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.R;
import com.welsalia.vsqc.ui.act.SampleAct;
import com.welsalia.vsqc.ui.vm.SampleViewModel;

public class ActSampleBinding extends BindingBase {
    public final TextView btnVip;
    private SampleAct page;
    private SampleViewModel vm;

    public ActSampleBinding(DataBindingComponent c, View root) {
        super(c, root);
        btnVip = root.findViewById(R.id.btn_vip);
    }

    public SampleAct getPage() { return page; }

    public void setPage(SampleAct page) { this.page = page; }

    public SampleViewModel getVm() { return vm; }

    public void setVm(SampleViewModel vm) { this.vm = vm; }
}
