/*
 * Declares the settings binding's twelve views, among them a native ad container, and its two
 * variables, while a subclass does the binding. The variable onClickListener is typed as the
 * SettingAct page, not as a View.OnClickListener. The getters read mOnClickListener and
 * mViewModel, which only the subclass's setters can fill. As with the other abstract bindings, the
 * mapper can build this one only through its Impl class.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.welsalia.vsqc.ui.act.SettingAct;
import com.welsalia.vsqc.ui.vm.SettingVM;

/** Binding of layout act_setting; ActSettingBindingImpl binds it. */
public abstract class ActSettingBinding extends ViewDataBinding {
    public final ConstraintLayout actionBar;
    public final ATNativeAdView adContainer;
    public final ImageView imageView4;
    public final ImageView imageView7;
    public final ImageView imgBack;
    public final ImageView imgUser;
    public final LinearLayout linearLayoutCompat;
    public final ConstraintLayout llVip;
    public final TextView textView7;
    public final TextView tvUserName;
    public final TextView tvVersion;
    public final TextView tvVip;
    /**
     * Holds the page object, set through setOnClickListener and read back by getOnClickListener.
     */
    protected SettingAct mOnClickListener;
    protected SettingVM mViewModel;

    /**
     * The views come in the order of the fields; the ImageView and TextView runs can be swapped
     * without any compile error.
     */
    protected ActSettingBinding(DataBindingComponent component, View root, int localFieldCount,
            ConstraintLayout actionBar, ATNativeAdView adContainer, ImageView imageView4, ImageView imageView7,
            ImageView imgBack, ImageView imgUser, LinearLayout linearLayoutCompat, ConstraintLayout llVip,
            TextView textView7, TextView tvUserName, TextView tvVersion, TextView tvVip) {
        // Sizes the base class's slots for observed fields from the subclass's count.
        super(component, root, localFieldCount);
        this.actionBar = actionBar;
        this.adContainer = adContainer;
        this.imageView4 = imageView4;
        this.imageView7 = imageView7;
        this.imgBack = imgBack;
        this.imgUser = imgUser;
        this.linearLayoutCompat = linearLayoutCompat;
        this.llVip = llVip;
        this.textView7 = textView7;
        this.tvUserName = tvUserName;
        this.tvVersion = tvVersion;
        this.tvVip = tvVip;
    }

    /**
     * Abstract, so the subclass decides how the page's handlers reach the views.
     */
    public abstract void setOnClickListener(SettingAct onClickListener);

    public SettingAct getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setViewModel(SettingVM viewModel);

    public SettingVM getViewModel() {
        return mViewModel;
    }
}
