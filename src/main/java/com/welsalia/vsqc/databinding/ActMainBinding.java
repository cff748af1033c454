/*
 * Declares the act_main binding's thirty view fields and its two variables, page and viewModel,
 * while a subclass does the binding work. The subclass looks the views up and passes them through
 * the constructor together with its count of observed fields; it also implements both setters. The
 * getters here read mPage and mViewModel, so a setter that does not assign them leaves its getter
 * returning null. The DataBinderMapperImpl can build this binding only through its Impl class,
 * because this class is abstract and has no public (DataBindingComponent, View) constructor.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.vsqc.ui.act.MainAct;
import com.welsalia.vsqc.ui.vm.MainVM;

/** Binding of act_main: the views ActMainBindingImpl hands up, and its variables page and viewModel. */
public abstract class ActMainBinding extends ViewDataBinding {
    /**
     * Final and assigned once by the constructor; a view that the subclass passes as null stays
     * null for the binding's whole life.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout4;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout5;
    public final android.widget.FrameLayout frameLayout;
    public final jp.co.cyberagent.android.gpuimage.GPUImageView gpuimage;
    public final androidx.constraintlayout.widget.Group group;
    public final android.widget.TextView icPick;
    public final android.widget.ImageView imageFlash;
    public final android.widget.ImageView imageView5;
    public final android.widget.ImageView imageView7;
    public final android.widget.ImageView img34;
    public final android.widget.ImageView img57;
    public final android.widget.ImageView img916;
    public final android.widget.TextView imgAction;
    public final android.widget.TextView imgAlbum;
    public final android.widget.ImageView imgCkx;
    public final android.widget.TextView imgCut;
    public final android.widget.ImageView imgLast;
    public final android.widget.ImageView imgLine;
    public final android.widget.ImageView imgLj;
    public final android.widget.ImageView imgMore;
    public final android.widget.ImageView imgPreview;
    public final android.widget.ImageView imgSave;
    public final android.widget.ImageView imgScale;
    public final android.widget.ImageView imgSwitch;
    public final android.widget.ImageView imgTime;
    public final androidx.recyclerview.widget.RecyclerView rv;
    public final androidx.recyclerview.widget.RecyclerView rvTemplate;
    public final com.jaygoo.widget.VerticalRangeSeekBar skProgress;
    public final com.angcyo.tablayout.DslTabLayout tab;
    public final com.angcyo.tablayout.DslTabLayout tabTemplate;

    /**
     * Protected so the subclass's setters can store into them; the getters below return whatever
     * was stored there.
     */
    protected MainAct mPage;
    protected MainVM mViewModel;

    /**
     * The views arrive in declaration order, and two parameters of the same type, such as rv and
     * rvTemplate, can be swapped without any compile error.
     */
    protected ActMainBinding(DataBindingComponent component, View root, int localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout4,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout5,
            android.widget.FrameLayout frameLayout,
            jp.co.cyberagent.android.gpuimage.GPUImageView gpuimage,
            androidx.constraintlayout.widget.Group group,
            android.widget.TextView icPick,
            android.widget.ImageView imageFlash,
            android.widget.ImageView imageView5,
            android.widget.ImageView imageView7,
            android.widget.ImageView img34,
            android.widget.ImageView img57,
            android.widget.ImageView img916,
            android.widget.TextView imgAction,
            android.widget.TextView imgAlbum,
            android.widget.ImageView imgCkx,
            android.widget.TextView imgCut,
            android.widget.ImageView imgLast,
            android.widget.ImageView imgLine,
            android.widget.ImageView imgLj,
            android.widget.ImageView imgMore,
            android.widget.ImageView imgPreview,
            android.widget.ImageView imgSave,
            android.widget.ImageView imgScale,
            android.widget.ImageView imgSwitch,
            android.widget.ImageView imgTime,
            androidx.recyclerview.widget.RecyclerView rv,
            androidx.recyclerview.widget.RecyclerView rvTemplate,
            com.jaygoo.widget.VerticalRangeSeekBar skProgress,
            com.angcyo.tablayout.DslTabLayout tab,
            com.angcyo.tablayout.DslTabLayout tabTemplate) {
        // The subclass's count of observed fields sizes the base class's slots for live
        // registrations.
        super(component, root, localFieldCount);
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.frameLayout = frameLayout;
        this.gpuimage = gpuimage;
        this.group = group;
        this.icPick = icPick;
        this.imageFlash = imageFlash;
        this.imageView5 = imageView5;
        this.imageView7 = imageView7;
        this.img34 = img34;
        this.img57 = img57;
        this.img916 = img916;
        this.imgAction = imgAction;
        this.imgAlbum = imgAlbum;
        this.imgCkx = imgCkx;
        this.imgCut = imgCut;
        this.imgLast = imgLast;
        this.imgLine = imgLine;
        this.imgLj = imgLj;
        this.imgMore = imgMore;
        this.imgPreview = imgPreview;
        this.imgSave = imgSave;
        this.imgScale = imgScale;
        this.imgSwitch = imgSwitch;
        this.imgTime = imgTime;
        this.rv = rv;
        this.rvTemplate = rvTemplate;
        this.skProgress = skProgress;
        this.tab = tab;
        this.tabTemplate = tabTemplate;
    }

    public abstract void setPage(@Nullable MainAct page);

    public MainAct getPage() {
        return mPage;
    }

    /**
     * Also accepts null; how a change of view model reaches the views depends on the subclass.
     */
    public abstract void setViewModel(@Nullable MainVM viewModel);

    public MainVM getViewModel() {
        return mViewModel;
    }
}
