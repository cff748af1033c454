/*
 * Holds the stickers-center screen's views, each looked up once by id in the constructor from the
 * inflated root: the title bar, the banner and two RecyclerViews. page and viewModel are public
 * fields that the binding leaves null for other code to assign.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.recyclerview.widget.RecyclerView;

import com.welsalia.vsqc.R;
import com.welsalia.vsqc.ui.base.HeaderLayout;
import com.welsalia.vsqc.ui.stickers.StickersCenterFragment;
import com.welsalia.vsqc.ui.stickers.StickersCenterViewModel;
import com.youth.banner.Banner;

public class FragmentStickersCenterBinding extends BindingBase {
    public final HeaderLayout headerLayout;
    public final Banner banner;
    public final RecyclerView rvMaterialItemRandom;
    public final RecyclerView rvCollectionTypeBest;
    public StickersCenterFragment page;
    public StickersCenterViewModel viewModel;

    /**
     * findViewById returns null for an id the layout lacks, so a final field is null in that case.
     */
    public FragmentStickersCenterBinding(DataBindingComponent c, View root) {
        super(c, root);
        headerLayout = root.findViewById(R.id.header_layout);
        banner = root.findViewById(R.id.banner);
        rvMaterialItemRandom = root.findViewById(R.id.rv_material_item_random);
        rvCollectionTypeBest = root.findViewById(R.id.rv_collection_type_best);
    }
}
