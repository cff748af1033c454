/*
 * Holds the sticker-list screen's title bar, found by id once when the binding is built. page and
 * viewModel are public fields that nothing here sets, so they stay null until other code assigns
 * them.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welsalia.vsqc.R;
import com.welsalia.vsqc.ui.base.HeaderLayout;
import com.welsalia.vsqc.ui.stickers.StickersListFragment;
import com.welsalia.vsqc.ui.stickers.StickersListViewModel;

public class FragmentStickersListviewBinding extends BindingBase {
    public final HeaderLayout headerLayout;
    public StickersListFragment page;
    public StickersListViewModel viewModel;

    public FragmentStickersListviewBinding(DataBindingComponent c, View root) {
        super(c, root);
        headerLayout = root.findViewById(R.id.header_layout);
    }
}
