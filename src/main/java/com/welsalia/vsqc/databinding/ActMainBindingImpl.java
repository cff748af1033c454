/*
 * Binds the main screen's layout to two variables: a page object that receives clicks, and a view
 * model whose thirteen MutableLiveData fields drive drawables, visibility, text and images.
 * Setters and LiveData change notifications only set bits in mDirtyFlags under the instance lock
 * and ask for a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose bits are set. Clicks reach the page or view model in two ways: per-page listener
 * objects that are re-pointed whenever the page changes, and fixed numbered callbacks that read
 * mPage or mViewModel at click time through _internalCallbackOnClick. The constructor sets bit
 * 0x8000 through invalidateAll, so the first pass binds every view.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;

import binding.BindingAdapters;
import callback.ActionCallback;
import count.CountBindings;
import image.ImageBindings;
import shape.ShapeUtils;

/**
 * Holds the view references, the dirty state and the click dispatch in one object, because it is
 * also the handler that the numbered ActionCallback instances report to.
 */
public class ActMainBindingImpl extends ActMainBinding implements ActionCallback.ClickCallbackHandler {

    /**
     * Passed to mapBindings as the included-layout table; null means no included layouts are
     * resolved.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 37 to 45 of the bindings array, for views that are found by id; the
     * constructor casts these slots, for example bindings[43] to a RecyclerView and bindings[42]
     * to a DslTabLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 37);
        sViewsWithIds.put(R.id.sk_progress, 38);
        sViewsWithIds.put(R.id.imageView7, 39);
        sViewsWithIds.put(R.id.constraintLayout5, 40);
        sViewsWithIds.put(R.id.constraintLayout4, 41);
        sViewsWithIds.put(R.id.tab, 42);
        sViewsWithIds.put(R.id.rv, 43);
        sViewsWithIds.put(R.id.tab_template, 44);
        sViewsWithIds.put(R.id.rv_template, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views in these slots are kept only by this class and are not handed to the superclass
     * constructor; executeBindings binds each one, for example mboundView14 gets the close
     * listener and the isShowImg visibility.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.FrameLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.ImageView mboundView25;
    @NonNull
    private final android.widget.ImageView mboundView26;
    @NonNull
    private final android.widget.ImageView mboundView27;
    @NonNull
    private final android.widget.ImageView mboundView28;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView29;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView30;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView31;
    @NonNull
    private final android.widget.ImageView mboundView32;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private ChangeShowListener mPageChangeShowAndroidViewViewOnClickListener;
    /**
     * Cached listener objects, one per page method. Each is created on first use in
     * executeBindings and afterwards only re-pointed with setValue, so a page change reuses the
     * same instance instead of allocating a new one.
     */
    private ClickSwitchListener mPageOnClickSwitchAndroidViewViewOnClickListener;
    private ClickCloseListener mPageOnClickCloseAndroidViewViewOnClickListener;
    private ClickCutListener mPageOncickCutAndroidViewViewOnClickListener;
    private ClickAlbumListener mPageOnClickAlbumAndroidViewViewOnClickListener;
    private ClickTemplateListener mPageClickTemPlateAndroidViewViewOnClickListener;
    private ClickLineListener mPageOnClickLineAndroidViewViewOnClickListener;
    private ClickSettingListener mPageClickSettingAndroidViewViewOnClickListener;
    private ClickDownListener mPageOnClickDownAndroidViewViewOnClickListener;
    private ClickTakePhotoListener mPageOnClickTakePhotoAndroidViewViewOnClickListener;
    /**
     * Fixed click callbacks, built once in the constructor. Each one reads mPage or mViewModel
     * only when clicked, so they are attached to views only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    // bits 0x1..0x1000: observed LiveData fields, 0x2000: page, 0x4000: viewModel, 0x8000: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 46-slot array (indices 0 to 45), which the
     * private constructor then casts into typed view fields.
     */
    public ActMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local field ids, 0 to 12, that this binding can observe; it matches
        // the cases of onFieldChange and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 13
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[37]
            , (jp.co.cyberagent.android.gpuimage.GPUImageView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (com.jaygoo.widget.VerticalRangeSeekBar) bindings[38]
            , (com.angcyo.tablayout.DslTabLayout) bindings[42]
            , (com.angcyo.tablayout.DslTabLayout) bindings[44]
            );
        // Clears the tag each bound view carried in the layout, after mapBindings has used it to
        // find the view's slot.
        this.gpuimage.setTag(null);
        this.group.setTag(null);
        this.icPick.setTag(null);
        this.imageFlash.setTag(null);
        this.imageView5.setTag(null);
        this.img34.setTag(null);
        this.img57.setTag(null);
        this.img916.setTag(null);
        this.imgAction.setTag(null);
        this.imgAlbum.setTag(null);
        this.imgCkx.setTag(null);
        this.imgCut.setTag(null);
        this.imgLast.setTag(null);
        this.imgLine.setTag(null);
        this.imgLj.setTag(null);
        this.imgMore.setTag(null);
        this.imgPreview.setTag(null);
        this.imgSave.setTag(null);
        this.imgScale.setTag(null);
        this.imgSwitch.setTag(null);
        this.imgTime.setTag(null);
        // Slot 0 is the root ConstraintLayout; the other mboundView slots follow the same pattern
        // of assigning the field and then clearing its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView19 = (android.widget.FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.ImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.ImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.ImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.ImageView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.ImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding in the root view's tag so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback15 = new ActionCallback(this, 2);
        // Each second argument is the source id that _internalCallbackOnClick switches on. For
        // example, mCallback15 carries id 2 and is bound to imageFlash, so a tap calls
        // page.onClickFlash(). Field number and id always differ by 13: mCallback14 has id 1 and
        // mCallback24 has id 11.
        mCallback16 = new ActionCallback(this, 3);
        mCallback14 = new ActionCallback(this, 1);
        mCallback23 = new ActionCallback(this, 10);
        mCallback19 = new ActionCallback(this, 6);
        mCallback24 = new ActionCallback(this, 11);
        mCallback17 = new ActionCallback(this, 4);
        mCallback21 = new ActionCallback(this, 8);
        mCallback20 = new ActionCallback(this, 7);
        mCallback22 = new ActionCallback(this, 9);
        mCallback18 = new ActionCallback(this, 5);
        // Must come after every field assignment above: it sets bit 0x8000 and requests a rebind,
        // so the first executeBindings applies every view update using these fields.
        invalidateAll();
    }

    /**
     * Assigns 0x8000 rather than ORing it in. The full-rebind bit alone is enough, because every
     * mask tested in executeBindings includes 0x8000, so any earlier individual bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reports whether any bit is still waiting for executeBindings, reading under the same lock
     * the setters and change handlers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is cleared only in the fall-through branch, so a recognised id reports
        // success even when the value is null; a value of the wrong type for a known id fails the
        // cast.
        boolean variableSet = true;
        // BR.page and BR.viewModel are the variable ids that setPage and setViewModel pass to
        // notifyPropertyChanged. Unknown ids return false and leave both variables unchanged.
        if (BR.page == variableId) {
            setPage((com.welsalia.vsqc.ui.act.MainAct) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.welsalia.vsqc.ui.vm.MainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the page before marking bit 0x2000, so the pass triggered by that bit sees the new
     * page. Through mask 0xa000, that bit selects the listener-wrapper block and the page-listener
     * click bindings.
     */
    @Override
    public void setPage(@Nullable com.welsalia.vsqc.ui.act.MainAct Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that the page variable changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.welsalia.vsqc.ui.vm.MainVM ViewModel) {
        // The same order as setPage: store the view model, mark bit 0x4000, notify BR.viewModel, then
        // request a rebind. Bit 0x4000 makes every LiveData block re-read its field and
        // re-register its observer.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the index the LiveData was
     * registered under in executeBindings, and the matching handler sets bit 1 << localFieldId;
     * for example id 6, the isChange field, sets 0x40. Ids outside 0 to 12 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOTakeCountDown((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLightOn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTimingType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsAction((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsWangGeSelect((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelSp((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsChange((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelIsShowImg((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsShowChange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelActionImage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelOimg((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelIsTemplate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelOCountDownStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * The LiveData argument is not read; only the bit matters, because executeBindings fetches the
     * current value itself.
     */
    private boolean onChangeViewModelOTakeCountDown(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOTakeCountDown, int fieldId) {
        // fieldId 0 stands for a change to the whole value, which is how LiveData changes arrive.
        // Any other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports that the binding is now dirty, which lets the caller schedule
            // a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLightOn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLightOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimingType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTimingType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAction(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsWangGeSelect(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsWangGeSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSp(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsChange(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIsChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 later runs the isChange block, which updates the three ratio
                    // drawables, imgScale and the visibility of mboundView3.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowImg(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowChange(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionImage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelActionImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOimg(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOimg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTemplate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTemplate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOCountDownStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOCountDownStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This is the highest per-field bit. The countdown-status block tests it with
                    // mask 0xd000, which is this bit plus 0x4000 and 0x8000.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first computes values for each dirty group into locals, then pushes
     * them only to views whose group bits are set. Every local starts at a default, so a group
     * that is not dirty leaves its views alone instead of writing defaults.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: a change that arrives while views are being updated sets
        // fresh bits in mDirtyFlags and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so every block in this pass sees the same page and view
        // model even if a setter runs meanwhile.
        com.welsalia.vsqc.ui.act.MainAct page = mPage;
        com.welsalia.vsqc.ui.vm.MainVM viewModel = mViewModel;
        ClickCloseListener pageOnClickCloseAndroidViewViewOnClickListener = null;
        ChangeShowListener pageChangeShowAndroidViewViewOnClickListener = null;
        ClickTakePhotoListener pageOnClickTakePhotoAndroidViewViewOnClickListener = null;
        ClickSwitchListener pageOnClickSwitchAndroidViewViewOnClickListener = null;
        ClickCutListener pageOncickCutAndroidViewViewOnClickListener = null;
        ClickAlbumListener pageOnClickAlbumAndroidViewViewOnClickListener = null;
        ClickTemplateListener pageClickTemPlateAndroidViewViewOnClickListener = null;
        ClickLineListener pageOnClickLineAndroidViewViewOnClickListener = null;
        ClickDownListener pageOnClickDownAndroidViewViewOnClickListener = null;
        ClickSettingListener pageClickSettingAndroidViewViewOnClickListener = null;
        int viewModelOTakeCountDownValue = 0;
        boolean viewModelOTakeCountDownPositive = false;
        android.graphics.drawable.Drawable imageFlashDrawable = null;
        android.graphics.drawable.Drawable imgTimeDrawable = null;
        android.graphics.drawable.Drawable mboundView25Drawable = null;
        android.graphics.drawable.Drawable mboundView26Drawable = null;
        android.graphics.drawable.Drawable mboundView27Drawable = null;
        android.graphics.drawable.Drawable mboundView28Drawable = null;
        boolean viewModelIsActionValue = false;
        android.graphics.drawable.Drawable imgLineDrawable = null;
        boolean viewModelIsWangGeSelectNot = false;
        boolean viewModelSpValue = false;
        android.graphics.drawable.Drawable img34Drawable = null;
        android.graphics.drawable.Drawable img57Drawable = null;
        android.graphics.drawable.Drawable img916Drawable = null;
        boolean viewModelIsChangeOne = false;
        boolean viewModelIsChangeTwo = false;
        boolean viewModelIsShowImgValue = false;
        boolean viewModelIsShowChangeValue = false;
        int viewModelActionImageValue = 0;
        int viewModelOimgValue = 0;
        boolean viewModelIsTemplateValue = false;
        boolean viewModelOCountDownStatusValue = false;

        // Runs when the page changed or on a full rebind. A null page leaves every wrapper local
        // null, so the click bindings below receive null listeners.
        if ((dirtyFlags & 0xa000L) != 0) {
            // Each wrapper is created on first need and reused afterwards. setValue re-points it
            // at the current page and, since page is non-null here, returns the wrapper itself.
            if (page != null) {
                // read page::onClickClose
                pageOnClickCloseAndroidViewViewOnClickListener = (((mPageOnClickCloseAndroidViewViewOnClickListener == null) ? (mPageOnClickCloseAndroidViewViewOnClickListener = new ClickCloseListener()) : mPageOnClickCloseAndroidViewViewOnClickListener).setValue(page));
                // read page::changeShow
                pageChangeShowAndroidViewViewOnClickListener = (((mPageChangeShowAndroidViewViewOnClickListener == null) ? (mPageChangeShowAndroidViewViewOnClickListener = new ChangeShowListener()) : mPageChangeShowAndroidViewViewOnClickListener).setValue(page));
                // read page::onClickTakePhoto
                pageOnClickTakePhotoAndroidViewViewOnClickListener = (((mPageOnClickTakePhotoAndroidViewViewOnClickListener == null) ? (mPageOnClickTakePhotoAndroidViewViewOnClickListener = new ClickTakePhotoListener()) : mPageOnClickTakePhotoAndroidViewViewOnClickListener).setValue(page));
                // read page::onClickSwitch
                pageOnClickSwitchAndroidViewViewOnClickListener = (((mPageOnClickSwitchAndroidViewViewOnClickListener == null) ? (mPageOnClickSwitchAndroidViewViewOnClickListener = new ClickSwitchListener()) : mPageOnClickSwitchAndroidViewViewOnClickListener).setValue(page));
                // read page::oncickCut
                pageOncickCutAndroidViewViewOnClickListener = (((mPageOncickCutAndroidViewViewOnClickListener == null) ? (mPageOncickCutAndroidViewViewOnClickListener = new ClickCutListener()) : mPageOncickCutAndroidViewViewOnClickListener).setValue(page));
                // read page::onClickAlbum
                pageOnClickAlbumAndroidViewViewOnClickListener = (((mPageOnClickAlbumAndroidViewViewOnClickListener == null) ? (mPageOnClickAlbumAndroidViewViewOnClickListener = new ClickAlbumListener()) : mPageOnClickAlbumAndroidViewViewOnClickListener).setValue(page));
                // read page::clickTemPlate
                pageClickTemPlateAndroidViewViewOnClickListener = (((mPageClickTemPlateAndroidViewViewOnClickListener == null) ? (mPageClickTemPlateAndroidViewViewOnClickListener = new ClickTemplateListener()) : mPageClickTemPlateAndroidViewViewOnClickListener).setValue(page));
                // read page::onClickLine
                pageOnClickLineAndroidViewViewOnClickListener = (((mPageOnClickLineAndroidViewViewOnClickListener == null) ? (mPageOnClickLineAndroidViewViewOnClickListener = new ClickLineListener()) : mPageOnClickLineAndroidViewViewOnClickListener).setValue(page));
                // read page::onClickDown
                pageOnClickDownAndroidViewViewOnClickListener = (((mPageOnClickDownAndroidViewViewOnClickListener == null) ? (mPageOnClickDownAndroidViewViewOnClickListener = new ClickDownListener()) : mPageOnClickDownAndroidViewViewOnClickListener).setValue(page));
                // read page::clickSetting
                pageClickSettingAndroidViewViewOnClickListener = (((mPageClickSettingAndroidViewViewOnClickListener == null) ? (mPageClickSettingAndroidViewViewOnClickListener = new ClickSettingListener()) : mPageClickSettingAndroidViewViewOnClickListener).setValue(page));
            }
        }

        // 0xdfff is every low bit except 0x2000, so this section runs for any LiveData change, a
        // new view model or a full rebind, but not for a page change alone.
        if ((dirtyFlags & 0xdfffL) != 0) {

            // Every group below follows one pattern: fetch the LiveData from the view model,
            // re-register the observer under its local id, then unbox the current value. With a
            // null view model or a null LiveData, the value falls back to 0 or false.
            if ((dirtyFlags & 0xc001L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOTakeCountDown = null;
                if (viewModel != null) {
                    // read viewModel.oTakeCountDown
                    viewModelOTakeCountDown = viewModel.getOTakeCountDown();
                }
                // Registers this LiveData under id 0 in place of any earlier one. Passing null
                // drops the observation, so a replaced view model stops driving these views.
                updateLiveDataRegistration(0, viewModelOTakeCountDown);

                // read viewModel.oTakeCountDown.getValue()
                viewModelOTakeCountDownValue = ViewDataBinding.safeUnbox(viewModelOTakeCountDown != null ? viewModelOTakeCountDown.getValue() : null);
                // read viewModel.oTakeCountDown.getValue() > 0
                viewModelOTakeCountDownPositive = viewModelOTakeCountDownValue > 0;
            }

            if ((dirtyFlags & 0xc002L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLightOn = null;
                if (viewModel != null) {
                    // read viewModel.lightOn
                    viewModelLightOn = viewModel.getLightOn();
                }
                updateLiveDataRegistration(1, viewModelLightOn);

                // safeUnbox maps a null Boolean to false, so a light state that has not been set
                // shows ic_flash_n.
                boolean viewModelLightOnValue = ViewDataBinding.safeUnbox(viewModelLightOn != null ? viewModelLightOn.getValue() : null);
                if ((dirtyFlags & 0xc002L) != 0) {
                    // Bits above 0xffff exist only in this local copy, since mDirtyFlags was
                    // already cleared; here they record which branch of the light state was taken.
                    dirtyFlags |= viewModelLightOnValue ? 0x80000000L : 0x40000000L;
                }
                // read viewModel.lightOn.getValue() ? @drawable/ic_flash_select : @drawable/ic_flash_n
                imageFlashDrawable = viewModelLightOnValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imageFlash.getContext(), R.drawable.ic_flash_select) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imageFlash.getContext(), R.drawable.ic_flash_n);
            }

            if ((dirtyFlags & 0xc004L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTimingType = null;
                if (viewModel != null) {
                    // read viewModel.timingType
                    viewModelTimingType = viewModel.getTimingType();
                }
                updateLiveDataRegistration(2, viewModelTimingType);

                // A null timing type unboxes to 0, so the first option, mboundView25, is drawn
                // selected and imgTime unselected.
                int viewModelTimingTypeValue = ViewDataBinding.safeUnbox(viewModelTimingType != null ? viewModelTimingType.getValue() : null);
                // Option n is drawn selected exactly when timingType equals n. With timingType 2,
                // mboundView27 shows ic_timing2_select and mboundView25, 26 and 28 show their
                // plain drawables. imgTime is selected for any non-zero value.
                boolean timingTypeIsTwo = viewModelTimingTypeValue == 2;
                boolean timingTypeIsSet = viewModelTimingTypeValue != 0;
                boolean timingTypeIsZero = viewModelTimingTypeValue == 0;
                boolean timingTypeIsThree = viewModelTimingTypeValue == 3;
                boolean timingTypeIsOne = viewModelTimingTypeValue == 1;
                if ((dirtyFlags & 0xc004L) != 0) {
                    dirtyFlags |= timingTypeIsTwo ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                    dirtyFlags |= timingTypeIsSet ? 0x800000000L : 0x400000000L;
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                    dirtyFlags |= timingTypeIsZero ? 0x2000000000L : 0x1000000000L;
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                    dirtyFlags |= timingTypeIsThree ? 0x2000000L : 0x1000000L;
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                    dirtyFlags |= timingTypeIsOne ? 0x20000L : 0x10000L;
                }
                // read viewModel.timingType.getValue() == 2 ? @drawable/ic_timing2_select : @drawable/ic_timing2
                mboundView27Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView27.getContext(), timingTypeIsTwo ? R.drawable.ic_timing2_select : R.drawable.ic_timing2);
                // read viewModel.timingType.getValue() != 0 ? @drawable/ic_timing_select : @drawable/ic_timing
                imgTimeDrawable = timingTypeIsSet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imgTime.getContext(), R.drawable.ic_timing_select) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imgTime.getContext(), R.drawable.ic_timing);
                // read viewModel.timingType.getValue() == 0 ? @drawable/ic_timing0_select : @drawable/ic_timing0
                mboundView25Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView25.getContext(), timingTypeIsZero ? R.drawable.ic_timing0_select : R.drawable.ic_timing0);
                // read viewModel.timingType.getValue() == 3 ? @drawable/ic_timing3_select : @drawable/ic_timing3
                mboundView28Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView28.getContext(), timingTypeIsThree ? R.drawable.ic_timing3_select : R.drawable.ic_timing3);
                // read viewModel.timingType.getValue() == 1 ? @drawable/ic_timing1_select : @drawable/ic_timing1
                mboundView26Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView26.getContext(), timingTypeIsOne ? R.drawable.ic_timing1_select : R.drawable.ic_timing1);
            }

            // Only the unboxed value is kept; it drives the visibility of mboundView29.
            if ((dirtyFlags & 0xc008L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAction = null;
                if (viewModel != null) {
                    // read viewModel.isAction
                    viewModelIsAction = viewModel.isAction();
                }
                updateLiveDataRegistration(3, viewModelIsAction);

                viewModelIsActionValue = ViewDataBinding.safeUnbox(viewModelIsAction != null ? viewModelIsAction.getValue() : null);
            }

            if ((dirtyFlags & 0xc010L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsWangGeSelect = null;
                if (viewModel != null) {
                    // read viewModel.isWangGeSelect
                    viewModelIsWangGeSelect = viewModel.isWangGeSelect();
                }
                updateLiveDataRegistration(4, viewModelIsWangGeSelect);

                // The selected state picks ic_main_light_no for imgLine, and its negation is later
                // passed to setGone for imgCkx, so one value drives both views.
                boolean viewModelIsWangGeSelectValue = ViewDataBinding.safeUnbox(viewModelIsWangGeSelect != null ? viewModelIsWangGeSelect.getValue() : null);
                if ((dirtyFlags & 0xc010L) != 0) {
                    dirtyFlags |= viewModelIsWangGeSelectValue ? 0x200000L : 0x100000L;
                }
                // read viewModel.isWangGeSelect.getValue() ? @drawable/ic_main_light_no : @drawable/ic_main_light
                imgLineDrawable = viewModelIsWangGeSelectValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imgLine.getContext(), R.drawable.ic_main_light_no) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imgLine.getContext(), R.drawable.ic_main_light);
                // read !viewModel.isWangGeSelect.getValue()
                viewModelIsWangGeSelectNot = !viewModelIsWangGeSelectValue;
            }

            // The unboxed value drives the visibility of group.
            if ((dirtyFlags & 0xc020L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSp = null;
                if (viewModel != null) {
                    // read viewModel.sp
                    viewModelSp = viewModel.getSp();
                }
                updateLiveDataRegistration(5, viewModelSp);

                viewModelSpValue = ViewDataBinding.safeUnbox(viewModelSp != null ? viewModelSp.getValue() : null);
            }

            if ((dirtyFlags & 0xc040L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIsChange = null;
                if (viewModel != null) {
                    // read viewModel.isChange
                    viewModelIsChange = viewModel.isChange();
                }
                updateLiveDataRegistration(6, viewModelIsChange);

                int viewModelIsChangeValue = ViewDataBinding.safeUnbox(viewModelIsChange != null ? viewModelIsChange.getValue() : null);
                // isChange selects the aspect-ratio images: 1 for img34, 2 for img57, 3 for
                // img916. Any other value, such as 0 or null, leaves all three unselected.
                viewModelIsChangeOne = viewModelIsChangeValue == 1;
                boolean viewModelIsChangeThree = viewModelIsChangeValue == 3;
                viewModelIsChangeTwo = viewModelIsChangeValue == 2;
                // When isChange is not 1, this sets 0x100000000, the one high bit read again below
                // to choose imgScale's drawable.
                if ((dirtyFlags & 0xc040L) != 0) {
                    if (viewModelIsChangeOne) {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x200000000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                    dirtyFlags |= viewModelIsChangeThree ? 0x8000000000L : 0x4000000000L;
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                    dirtyFlags |= viewModelIsChangeTwo ? 0x8000000L : 0x4000000L;
                }
                // Only reachable when isChange is not 1; the drawable choice below reads
                // viewModelIsChangeTwo directly.
                if ((dirtyFlags & 0x100000000L) != 0) {
                    dirtyFlags |= viewModelIsChangeTwo ? 0x20000000L : 0x10000000L;
                }
                // read viewModel.isChange.getValue() == 1 ? @drawable/ic_select_proportion_3_4 : @drawable/ic_proportion_3_4
                img34Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(img34.getContext(), viewModelIsChangeOne ? R.drawable.ic_select_proportion_3_4 : R.drawable.ic_proportion_3_4);
                // read viewModel.isChange.getValue() == 3 ? @drawable/ic_select_proportion_9_6 : @drawable/ic_proportion_9_16
                img916Drawable = viewModelIsChangeThree ? androidx.appcompat.content.res.AppCompatResources.getDrawable(img916.getContext(), R.drawable.ic_select_proportion_9_6) : androidx.appcompat.content.res.AppCompatResources.getDrawable(img916.getContext(), R.drawable.ic_proportion_9_16);
                // read viewModel.isChange.getValue() == 2 ? @drawable/ic_select_proportion_5_7 : @drawable/ic_proportion_5_7
                img57Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(img57.getContext(), viewModelIsChangeTwo ? R.drawable.ic_select_proportion_5_7 : R.drawable.ic_proportion_5_7);
            }

            // One value drives two views, imageView5 and mboundView14.
            if ((dirtyFlags & 0xc080L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowImg = null;
                if (viewModel != null) {
                    // read viewModel.isShowImg
                    viewModelIsShowImg = viewModel.isShowImg();
                }
                updateLiveDataRegistration(7, viewModelIsShowImg);

                viewModelIsShowImgValue = ViewDataBinding.safeUnbox(viewModelIsShowImg != null ? viewModelIsShowImg.getValue() : null);
            }

            // The unboxed value drives the visibility of mboundView33.
            if ((dirtyFlags & 0xc100L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowChange = null;
                if (viewModel != null) {
                    // read viewModel.isShowChange
                    viewModelIsShowChange = viewModel.isShowChange();
                }
                updateLiveDataRegistration(8, viewModelIsShowChange);

                viewModelIsShowChangeValue = ViewDataBinding.safeUnbox(viewModelIsShowChange != null ? viewModelIsShowChange.getValue() : null);
            }

            // The integer is passed unchanged to CountBindings.bindCount for imageView5; null
            // becomes 0.
            if ((dirtyFlags & 0xc200L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelActionImage = null;
                if (viewModel != null) {
                    // read viewModel.actionImage
                    viewModelActionImage = viewModel.getActionImage();
                }
                updateLiveDataRegistration(9, viewModelActionImage);

                viewModelActionImageValue = ViewDataBinding.safeUnbox(viewModelActionImage != null ? viewModelActionImage.getValue() : null);
            }

            // The integer is passed unchanged to ImageBindings.bindImage for imgLj; null becomes
            // 0.
            if ((dirtyFlags & 0xc400L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOimg = null;
                if (viewModel != null) {
                    // read viewModel.oimg
                    viewModelOimg = viewModel.getOimg();
                }
                updateLiveDataRegistration(10, viewModelOimg);

                viewModelOimgValue = ViewDataBinding.safeUnbox(viewModelOimg != null ? viewModelOimg.getValue() : null);
            }

            // The unboxed value drives the visibility of mboundView31.
            if ((dirtyFlags & 0xc800L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTemplate = null;
                if (viewModel != null) {
                    // read viewModel.isTemplate
                    viewModelIsTemplate = viewModel.isTemplate();
                }
                updateLiveDataRegistration(11, viewModelIsTemplate);

                viewModelIsTemplateValue = ViewDataBinding.safeUnbox(viewModelIsTemplate != null ? viewModelIsTemplate.getValue() : null);
            }

            // The unboxed value drives the visibility of mboundView24.
            if ((dirtyFlags & 0xd000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOCountDownStatus = null;
                if (viewModel != null) {
                    // read viewModel.oCountDownStatus
                    viewModelOCountDownStatus = viewModel.getOCountDownStatus();
                }
                updateLiveDataRegistration(12, viewModelOCountDownStatus);

                viewModelOCountDownStatusValue = ViewDataBinding.safeUnbox(viewModelOCountDownStatus != null ? viewModelOCountDownStatus.getValue() : null);
            }
        }

        android.graphics.drawable.Drawable imgScaleDrawable = null;
        // imgScale shows the selected image for the current ratio. Trace: isChange 2 sets
        // 0x100000000 and picks ic_select_proportion_5_7. isChange 3 picks
        // ic_select_proportion_9_6, and so do 0 and null, since they are not 2.
        if ((dirtyFlags & 0x100000000L) != 0) {
            // read viewModel.isChange.getValue() == 2 ? @drawable/ic_select_proportion_5_7 : @drawable/ic_select_proportion_9_6
            imgScaleDrawable = viewModelIsChangeTwo ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imgScale.getContext(), R.drawable.ic_select_proportion_5_7) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imgScale.getContext(), R.drawable.ic_select_proportion_9_6);
        }
        // For isChange 1 the high bit is absent, so the drawable is set here to
        // ic_select_proportion_3_4 instead.
        boolean viewModelIsChangeDirty = (dirtyFlags & 0xc040L) != 0;
        if (viewModelIsChangeDirty) {
            if (viewModelIsChangeOne) {
                imgScaleDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(imgScale.getContext(), R.drawable.ic_select_proportion_3_4);
            }
        }
        else {
            // The local is applied to imgScale only under viewModelIsChangeDirty, so this value is
            // never pushed to the view.
            imgScaleDrawable = null;
        }

        // Full rebind only: the corner radii and the fixed numbered callbacks depend on no
        // variable, since the callbacks look up mPage or mViewModel when clicked.
        if ((dirtyFlags & 0x8000L) != 0) {
            ShapeUtils.setRadius(gpuimage, 20f);
            BindingAdapters.bindClick(imageFlash, mCallback15, null);
            BindingAdapters.bindClick(img34, mCallback22, null);
            BindingAdapters.bindClick(img57, mCallback23, null);
            BindingAdapters.bindClick(img916, mCallback24, null);
            ShapeUtils.setRadius(imgLast, 12f);
            BindingAdapters.bindClick(imgLj, mCallback17, null);
            ShapeUtils.setRadius(imgPreview, 12f);
            // imgTime uses callback id 1, which calls onClickTiming. mboundView25 to mboundView28
            // set timing types 0 to 3 through ids 5 to 8, matching the drawables chosen from
            // timingType.
            BindingAdapters.bindClick(imgTime, mCallback14, null);
            BindingAdapters.bindClick(mboundView19, mCallback16, null);
            BindingAdapters.bindClick(mboundView25, mCallback18, null);
            BindingAdapters.bindClick(mboundView26, mCallback19, null);
            BindingAdapters.bindClick(mboundView27, mCallback20, null);
            BindingAdapters.bindClick(mboundView28, mCallback21, null);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            BindingAdapters.bindVisible(group, viewModelSpValue, null, null, null);
        }
        // Runs on a page change or a full rebind, with the wrapper locals filled above, or null
        // when there is no page.
        if ((dirtyFlags & 0xa000L) != 0) {
            // icPick and imgAction share the template listener, and mboundView30 and mboundView32
            // share the down listener, so either view of a pair calls the same page method.
            BindingAdapters.bindClick(icPick, pageClickTemPlateAndroidViewViewOnClickListener, null);
            BindingAdapters.bindClick(imgAction, pageClickTemPlateAndroidViewViewOnClickListener, null);
            BindingAdapters.bindClick(imgAlbum, pageOnClickAlbumAndroidViewViewOnClickListener, null);
            BindingAdapters.bindClick(imgCut, pageOncickCutAndroidViewViewOnClickListener, null);
            BindingAdapters.bindClick(imgLine, pageOnClickLineAndroidViewViewOnClickListener, null);
            BindingAdapters.bindClick(imgMore, pageClickSettingAndroidViewViewOnClickListener, null);
            BindingAdapters.bindClick(imgSave, pageOnClickTakePhotoAndroidViewViewOnClickListener, null);
            // imgScale taps go to page.changeShow, while the three ratio images use numbered
            // callbacks that call onClickScale with 1, 2 or 3.
            BindingAdapters.bindClick(imgScale, pageChangeShowAndroidViewViewOnClickListener, null);
            BindingAdapters.bindClick(imgSwitch, pageOnClickSwitchAndroidViewViewOnClickListener, null);
            BindingAdapters.bindClick(mboundView14, pageOnClickCloseAndroidViewViewOnClickListener, null);
            BindingAdapters.bindClick(mboundView30, pageOnClickDownAndroidViewViewOnClickListener, null);
            BindingAdapters.bindClick(mboundView32, pageOnClickDownAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(imageFlash, imageFlashDrawable);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            CountBindings.bindCount(imageView5, viewModelActionImageValue);
        }
        // The same isShowImg value sets the visibility of imageView5 and of mboundView14, which
        // also carries the close listener.
        if ((dirtyFlags & 0xc080L) != 0) {
            BindingAdapters.bindVisible(imageView5, viewModelIsShowImgValue, null, null, null);
            BindingAdapters.bindVisible(mboundView14, viewModelIsShowImgValue, null, null, null);
        }
        // Reuses the flag computed before the image blocks. mboundView3's visibility follows
        // isChange == 2, the same condition that selects img57.
        if (viewModelIsChangeDirty) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(img34, img34Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(img57, img57Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(img916, img916Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(imgScale, imgScaleDrawable);
            BindingAdapters.bindVisible(mboundView3, viewModelIsChangeTwo, null, null, null);
        }
        // imgCkx receives the negated selection while imgLine receives the drawable picked from
        // the plain value.
        if ((dirtyFlags & 0xc010L) != 0) {
            ShapeUtils.setGone(imgCkx, viewModelIsWangGeSelectNot);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(imgLine, imgLineDrawable);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            ImageBindings.bindImage(imgLj, viewModelOimgValue);
        }
        // All five timing drawables are applied together, so the option images and imgTime always
        // reflect the same timingType value.
        if ((dirtyFlags & 0xc004L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(imgTime, imgTimeDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(mboundView25, mboundView25Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(mboundView26, mboundView26Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(mboundView27, mboundView27Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(mboundView28, mboundView28Drawable);
        }
        // Visibility of mboundView24 follows oCountDownStatus; a null value unboxes to false.
        if ((dirtyFlags & 0xd000L) != 0) {
            BindingAdapters.bindVisible(mboundView24, viewModelOCountDownStatusValue, null, null, null);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            BindingAdapters.bindVisible(mboundView29, viewModelIsActionValue, null, null, null);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            BindingAdapters.bindVisible(mboundView31, viewModelIsTemplateValue, null, null, null);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            BindingAdapters.bindVisible(mboundView33, viewModelIsShowChangeValue, null, null, null);
        }
        // Countdown example: a value of 3 gives true for mboundView4's visibility and passes 3 to
        // setCountDownText for mboundView5. A value of 0 or null gives false and passes 0; a
        // negative value gives false and passes that number.
        if ((dirtyFlags & 0xc001L) != 0) {
            BindingAdapters.bindVisible(mboundView4, viewModelOTakeCountDownPositive, null, null, null);
            com.welsalia.vsqc.ui.vm.MainVM.setCountDownText(mboundView5, viewModelOTakeCountDownValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches the numbered callbacks: ids 1, 2 and 5 to 11 go to the page, ids 3 and 4 to
        // the view model. Each case copies the field to a local and checks it for null, so a click
        // before a variable is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welsalia.vsqc.ui.act.MainAct page = mPage;
                if (page != null) {
                    page.onClickTiming();
                }
                break;
            }
            case 2: {
                com.welsalia.vsqc.ui.act.MainAct page = mPage;
                if (page != null) {
                    page.onClickFlash();
                }
                break;
            }
            case 3: {
                com.welsalia.vsqc.ui.vm.MainVM viewModel = mViewModel;
                if (viewModel != null) {
                    // mboundView19's callback, id 3, is handled by the view model, whereas
                    // imgAlbum goes through the page's onClickAlbum listener.
                    viewModel.openAlbum();
                }
                break;
            }
            case 4: {
                com.welsalia.vsqc.ui.vm.MainVM viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleLight();
                }
                break;
            }
            case 5: {
                com.welsalia.vsqc.ui.act.MainAct page = mPage;
                if (page != null) {
                    // Ids 5 to 8 pass timing types 0 to 3, the same numbers the timingType
                    // drawables test for.
                    page.setTimingType(0);
                }
                break;
            }
            case 6: {
                com.welsalia.vsqc.ui.act.MainAct page = mPage;
                if (page != null) {
                    page.setTimingType(1);
                }
                break;
            }
            case 7: {
                com.welsalia.vsqc.ui.act.MainAct page = mPage;
                if (page != null) {
                    page.setTimingType(2);
                }
                break;
            }
            case 8: {
                com.welsalia.vsqc.ui.act.MainAct page = mPage;
                if (page != null) {
                    page.setTimingType(3);
                }
                break;
            }
            case 9: {
                com.welsalia.vsqc.ui.act.MainAct page = mPage;
                if (page != null) {
                    // Ids 9 to 11 pass 1 to 3, the isChange values that select img34, img57 and
                    // img916.
                    page.onClickScale(1);
                }
                break;
            }
            case 10: {
                com.welsalia.vsqc.ui.act.MainAct page = mPage;
                if (page != null) {
                    page.onClickScale(2);
                }
                break;
            }
            case 11: {
                com.welsalia.vsqc.ui.act.MainAct page = mPage;
                if (page != null) {
                    page.onClickScale(3);
                }
                break;
            }
        }
    }
    // Mapped Listeners
    public static class ClickTakePhotoListener implements android.view.View.OnClickListener{
        /**
         * The page this listener forwards to. It is overwritten by each setValue, so one instance
         * follows the current page.
         */
        public com.welsalia.vsqc.ui.act.MainAct value;
        public ClickTakePhotoListener setValue(com.welsalia.vsqc.ui.act.MainAct value) {
            this.value = value;
            // Returns null for a null page so the view is given no listener; otherwise returns
            // this instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the page without a null check; executeBindings hands the instance out only
            // after setValue with a non-null page.
            value.onClickTakePhoto(arg0);
        }
    }
    /**
     * Same pattern as ClickTakePhotoListener, forwarding taps to page.onClickDown; executeBindings
     * binds it to both mboundView30 and mboundView32.
     */
    public static class ClickDownListener implements android.view.View.OnClickListener{
        public com.welsalia.vsqc.ui.act.MainAct value;
        public ClickDownListener setValue(com.welsalia.vsqc.ui.act.MainAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickDown(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps to page.onClickAlbum; bound to imgAlbum.
     */
    public static class ClickAlbumListener implements android.view.View.OnClickListener{
        public com.welsalia.vsqc.ui.act.MainAct value;
        public ClickAlbumListener setValue(com.welsalia.vsqc.ui.act.MainAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickAlbum(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps to page.clickTemPlate; bound to both icPick and imgAction.
     */
    public static class ClickTemplateListener implements android.view.View.OnClickListener{
        public com.welsalia.vsqc.ui.act.MainAct value;
        public ClickTemplateListener setValue(com.welsalia.vsqc.ui.act.MainAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickTemPlate(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps to page.onClickSwitch; bound to imgSwitch.
     */
    public static class ClickSwitchListener implements android.view.View.OnClickListener{
        public com.welsalia.vsqc.ui.act.MainAct value;
        public ClickSwitchListener setValue(com.welsalia.vsqc.ui.act.MainAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickSwitch(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps to page.oncickCut; bound to imgCut.
     */
    public static class ClickCutListener implements android.view.View.OnClickListener{
        public com.welsalia.vsqc.ui.act.MainAct value;
        public ClickCutListener setValue(com.welsalia.vsqc.ui.act.MainAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.oncickCut(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps to page.clickSetting; bound to imgMore.
     */
    public static class ClickSettingListener implements android.view.View.OnClickListener{
        public com.welsalia.vsqc.ui.act.MainAct value;
        public ClickSettingListener setValue(com.welsalia.vsqc.ui.act.MainAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickSetting(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps to page.changeShow; bound to imgScale, whose image follows
     * isChange.
     */
    public static class ChangeShowListener implements android.view.View.OnClickListener{
        public com.welsalia.vsqc.ui.act.MainAct value;
        public ChangeShowListener setValue(com.welsalia.vsqc.ui.act.MainAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.changeShow(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps to page.onClickLine; bound to imgLine, whose drawable follows
     * isWangGeSelect.
     */
    public static class ClickLineListener implements android.view.View.OnClickListener{
        public com.welsalia.vsqc.ui.act.MainAct value;
        public ClickLineListener setValue(com.welsalia.vsqc.ui.act.MainAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickLine(arg0);
        }
    }
    /**
     * Same pattern, forwarding taps to page.onClickClose; bound to mboundView14, whose visibility
     * follows isShowImg.
     */
    public static class ClickCloseListener implements android.view.View.OnClickListener{
        public com.welsalia.vsqc.ui.act.MainAct value;
        public ClickCloseListener setValue(com.welsalia.vsqc.ui.act.MainAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickClose(arg0);
        }
    }
}
