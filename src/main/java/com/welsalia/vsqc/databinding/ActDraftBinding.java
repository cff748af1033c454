/*
 * Drives the draft screen from four LiveData values of DraftVM: the selected tab index, edit mode,
 * select-all and empty data. Setting the view model, or any change in an observed value, marks the
 * binding dirty and requests a rebind. executeBindings then re-registers the four LiveData in
 * slots 0 to 3 and repaints the tabs, edit toggle, select-all icon, edit bar and empty view from
 * their current values.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;
import com.welsalia.vsqc.ui.vm.DraftVM;

/** Binding of act_draft; its expressions follow DraftVM's tab, edit mode, select-all and empty state. */
public class ActDraftBinding extends ViewDataBinding {
    public final View imgBack;
    public final TextView tvEdit;
    public final ImageView imageSelectAll;
    public final LinearLayout parentSelect;
    public final LinearLayout ll;
    public final View tvEmpty;
    public final View imgSelect;
    public final View llEdit;
    public final View tvSave;
    public final View tvDelete;
    protected DraftVM mViewModel;
    /**
     * Starts true, so a fresh binding reports pending work and its first executePendingBindings
     * runs executeBindings.
     */
    private boolean dirty = true;

    public ActDraftBinding(DataBindingComponent component, View root) {
        // Four local field slots, matching ids 0 to 3 used by updateLiveDataRegistration below; a
        // higher id would fall outside them.
        super(component, root, 4);
        imgBack = root.findViewById(R.id.img_back);
        tvEdit = root.findViewById(R.id.tv_edit);
        imageSelectAll = root.findViewById(R.id.image_select_all);
        parentSelect = root.findViewById(R.id.parent_select);
        ll = root.findViewById(R.id.ll);
        tvEmpty = root.findViewById(R.id.tv_empty);
        imgSelect = root.findViewById(R.id.img_select);
        llEdit = root.findViewById(R.id.ll_edit);
        tvSave = root.findViewById(R.id.tv_save);
        tvDelete = root.findViewById(R.id.tv_delete);
        // Tags the root view so DataBindingUtil can find this binding from it later.
        setRootTag(root);
    }

    public DraftVM getViewModel() {
        return mViewModel;
    }

    public void setViewModel(DraftVM viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than BR.viewModel (37) returns false, which tells the caller this binding
        // has no such variable.
        if (variableId != BR.viewModel) return false;
        setViewModel((DraftVM) value);
        return true;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed change counts; returning true makes the base class schedule a rebind.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before binding, so a change that arrives during the pass marks the binding dirty
        // again.
        dirty = false;
        DraftVM vm = mViewModel;
        // Without a view model, nothing is bound and the views keep whatever they showed before.
        if (vm == null) return;
        // Registering on every pass makes a swapped view model's LiveData replace the old one in
        // the same slot.
        updateLiveDataRegistration(0, vm.getSelectIndex());
        updateLiveDataRegistration(1, vm.isEditMode());
        updateLiveDataRegistration(2, vm.isSelectAll());
        updateLiveDataRegistration(3, vm.isEmptyData());
        Integer index = vm.getSelectIndex().getValue();
        boolean edit = Boolean.TRUE.equals(vm.isEditMode().getValue());
        // With index 1 and three tabs, tab 1 is selected at alpha 1 and tabs 0 and 2 are dimmed to
        // .5; a null index dims all of them.
        for (int i = 0; i < parentSelect.getChildCount(); i++) {
            View tab = parentSelect.getChildAt(i);
            tab.setSelected(index != null && index == i);
            tab.setAlpha(tab.isSelected() ? 1f : .5f);
        }
        tvEdit.setText(edit ? R.string.draft_cancel : R.string.draft_edit);
        // The click reads edit mode when it happens, not the edit value captured above, so the
        // toggle stays right even before the next rebind.
        tvEdit.setOnClickListener(v -> {
            if (Boolean.TRUE.equals(vm.isEditMode().getValue())) vm.exitEditMode();
            else vm.enterEditMode();
        });
        imageSelectAll.setVisibility(edit ? View.VISIBLE : View.GONE);
        imageSelectAll.setImageResource(Boolean.TRUE.equals(vm.isSelectAll().getValue())
                ? R.mipmap.ic_draft_select : R.mipmap.ic_dratf_no_select);
        // Edit mode shows the edit bar and hides imgSelect; outside it the two swap.
        llEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        imgSelect.setVisibility(edit ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.isEmptyData().getValue()) ? View.VISIBLE : View.GONE);
    }
}
