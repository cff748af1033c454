/*
 * Binds the settings screen layout to a SettingAct that receives clicks and a SettingVM whose user
 * LiveData drives the header, membership and name views. Setters and LiveData changes only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits,
 * derives extra branch bits from the current User, and writes only the view groups whose bits are
 * set. Bit 0x1 marks a user LiveData change, 0x2 a new click target, 0x4 a new view model, and 0x8
 * a full invalidation, which is the only bit that reapplies the fixed styling and greeting.
 */
package com.welsalia.vsqc.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welsalia.common.data.bean.User;
import com.welsalia.common.module.mine.AhzyMineViewModel;
import com.welsalia.vsqc.BR;
import com.welsalia.vsqc.R;
import com.welsalia.vsqc.ui.act.SettingAct;
import com.welsalia.vsqc.ui.vm.SettingVM;
import com.welsalia.vsqc.utils.ViewUtils;
import com.anythink.nativead.api.ATNativeAdView;
import shape.ShapeUtils;
import binding.BindingAdapters;

public class ActSettingBindingImpl extends ActSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 15 to 18 in the array
        // from mapBindings. Slots 0 to 14 come from the layout's binding tags, so these numbers
        // must stay beyond that range and below the slot count of 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 15);
        sViewsWithIds.put(R.id.imageView7, 16);
        sViewsWithIds.put(R.id.tv_version, 17);
        sViewsWithIds.put(R.id.adContainer, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Views without ids that still carry expressions are held by slot index. Views 10 to 14 are
     * the clickable rows, and view 8 is the membership button image.
     */
    @NonNull
    private final LinearLayoutCompat mboundView10;
    @NonNull
    private final LinearLayoutCompat mboundView11;
    @NonNull
    private final LinearLayoutCompat mboundView12;
    @NonNull
    private final LinearLayoutCompat mboundView13;
    @NonNull
    private final LinearLayoutCompat mboundView14;
    @NonNull
    private final ImageView mboundView8;
    // listeners
    private AccountSettingClickListener mOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener;
    /**
     * Each listener is created once and then reused, with its target replaced through setValue, so
     * later rebinds do not allocate new instances.
     */
    private BackClickListener mOnClickListenerBackAndroidViewViewOnClickListener;
    private FeedbackClickListener mOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener;
    private UpdateClickListener mOnClickListenerOnClickUpdateAndroidViewViewOnClickListener;
    private LoginClickListener mOnClickListenerOnClickLoginAndroidViewViewOnClickListener;
    private ContactClickListener mOnClickListenerOnClickContactAndroidViewViewOnClickListener;
    private VipClickListener mOnClickListenerOnClickVipAndroidViewViewOnClickListener;
    private PrivacyListClickListener mOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener;

    /**
     * The constructor's call to invalidateAll replaces this value with 0x8, so the first
     * executeBindings runs the full-invalidation path.
     */
    private long mDirtyFlags = -1L;

    public ActSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-slot array from the layout's tags and the id table, and the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 is the number of observable local fields; only the user LiveData is
        // registered, as field 0.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[15]
            , (ATNativeAdView) bindings[18]
            , (ImageView) bindings[7]
            , (ImageView) bindings[16]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            );
        // Clearing the tags removes the binding markers the layout used to locate these views, so
        // the views' tags are free for other use.
        this.imageView4.setTag(null);
        this.imgBack.setTag(null);
        this.imgUser.setTag(null);
        this.linearLayoutCompat.setTag(null);
        this.llVip.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayoutCompat) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayoutCompat) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayoutCompat) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayoutCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayoutCompat) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.textView7.setTag(null);
        this.tvUserName.setTag(null);
        this.tvVip.setTag(null);
        // Tagging the root lets the data binding library find this binding again from the root
        // view.
        setRootTag(root);
        // This schedules the first bind with only 0x8 set; every masked check in executeBindings
        // (0xa, 0xd) includes that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The whole mask is overwritten rather than OR-ed, because 0x8 already selects
                // every block in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including branch bits left from a setter that has not yet been
            // bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value is cast to SettingAct or SettingVM, so a wrong type for a known id fails with
        // a ClassCastException. Unknown ids leave the binding untouched and return false.
        if (BR.onClickListener == variableId) {
            setOnClickListener((SettingAct) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable SettingAct OnClickListener) {
        // The field is assigned before the flag is set. A bind already running on another thread
        // may therefore read the new value early, but it still sees the 0x2 bit and binds again.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // 0x2 reaches only the click block (mask 0xa), not the user views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SettingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside mask 0xd, so a new view model rereads its user LiveData and moves
            // the registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, so every other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOUser((MutableLiveData<User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOUser(MutableLiveData<User> ViewModelOUser, int fieldId) {
        // Only field id 0 marks bit 0x1 and reports a change. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared in one synchronized step, so a setter that runs during
        // binding sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingAct onClickListener = this.mOnClickListener;
        AhzyMineViewModel viewModel = this.mViewModel;
        ContactClickListener contactListener;
        VipClickListener vipListener;
        LoginClickListener loginListener;
        BackClickListener backListener;
        UpdateClickListener updateListener;
        AccountSettingClickListener accountSettingListener;
        PrivacyListClickListener privacyListListener;
        FeedbackClickListener feedbackListener;

        // With a null SettingAct, every listener stays null, and the click block then passes null
        // for each view.
        if ((dirtyFlags & 0xaL) != 0 && onClickListener != null) {
            if (mOnClickListenerOnClickContactAndroidViewViewOnClickListener == null) {
                mOnClickListenerOnClickContactAndroidViewViewOnClickListener = new ContactClickListener();
            }
            // setValue returns null when given null, but the null case is already excluded here,
            // so each listener returns itself with the new target.
            contactListener = mOnClickListenerOnClickContactAndroidViewViewOnClickListener.setValue(onClickListener);
            if (mOnClickListenerOnClickVipAndroidViewViewOnClickListener == null) {
                mOnClickListenerOnClickVipAndroidViewViewOnClickListener = new VipClickListener();
            }
            vipListener = mOnClickListenerOnClickVipAndroidViewViewOnClickListener.setValue(onClickListener);
            if (mOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener == null) {
                mOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener = new FeedbackClickListener();
            }
            feedbackListener = mOnClickListenerOnClickFeedbackAndroidViewViewOnClickListener.setValue(onClickListener);
            if (mOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener == null) {
                mOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener = new PrivacyListClickListener();
            }
            privacyListListener = mOnClickListenerOnClickPrivacyListAndroidViewViewOnClickListener.setValue(onClickListener);
            if (mOnClickListenerOnClickUpdateAndroidViewViewOnClickListener == null) {
                mOnClickListenerOnClickUpdateAndroidViewViewOnClickListener = new UpdateClickListener();
            }
            updateListener = mOnClickListenerOnClickUpdateAndroidViewViewOnClickListener.setValue(onClickListener);
            if (mOnClickListenerOnClickLoginAndroidViewViewOnClickListener == null) {
                mOnClickListenerOnClickLoginAndroidViewViewOnClickListener = new LoginClickListener();
            }
            loginListener = mOnClickListenerOnClickLoginAndroidViewViewOnClickListener.setValue(onClickListener);
            if (mOnClickListenerBackAndroidViewViewOnClickListener == null) {
                mOnClickListenerBackAndroidViewViewOnClickListener = new BackClickListener();
            }
            backListener = mOnClickListenerBackAndroidViewViewOnClickListener.setValue(onClickListener);
            if (mOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener == null) {
                mOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener = new AccountSettingClickListener();
            }
            accountSettingListener = mOnClickListenerOnClickAccountSettingAndroidViewViewOnClickListener.setValue(onClickListener);
        }
        else {
            accountSettingListener = null;
            backListener = null;
            contactListener = null;
            vipListener = null;
            feedbackListener = null;
            privacyListListener = null;
            updateListener = null;
            loginListener = null;
        }

        // 0xd combines bits 0x1, 0x4 and 0x8, meaning the LiveData changed, a new view model
        // arrived, or a full invalidation was requested. Bits OR-ed in below are all 0x10 or
        // higher, so this test gives the same result later as bindFlags.
        long userFlags = dirtyFlags & 0xdL;
        boolean mStatus;
        Drawable vipTextDrawable;
        Drawable vipButtonDrawable;
        boolean loggedIn;
        User user;
        String avatarUrl;
        boolean userNull;
        LiveData<User> viewModelOUser;
        if (userFlags != 0) {
                // The local variable is typed as AhzyMineViewModel, so getOUser is read through
                // that type even though the setter takes a SettingVM.
                if (viewModel != null) {
                    // read ViewModel.OUser
                    viewModelOUser = viewModel.getOUser();
                }
                else {
                    viewModelOUser = null;
                }
                // Registering again as field 0 attaches the binding to the current LiveData and
                // detaches it from an earlier one. Passing null just drops the old registration.
                updateLiveDataRegistration(0, viewModelOUser);
                if (viewModelOUser != null) {
                    // read ViewModel.OUser.getValue()
                    user = viewModelOUser.getValue();
                }
                else {
                    user = null;
                }
                userNull = user == null;
                loggedIn = user != null;
            if (userFlags != 0) {
                // These are branch bits for this pass only: 0x20 and 0x20000 mean there is no
                // user, while 0x10 and 0x10000 mean a user is present. Later blocks test them
                // instead of rechecking the user.
                if (userNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x10000L;
                }
            }
                // A missing user counts as a non-member with no avatar.
                if (user != null) {
                    mStatus = user.getMStatus();
                    avatarUrl = user.getAvatarUrl();
                }
                else {
                    mStatus = false;
                    avatarUrl = null;
                }
            // Membership branch bits: a member gets 0x80, 0x200 and 0x8000, and a non-member gets
            // 0x40, 0x100 and 0x4000. Only 0x200 is tested afterwards, to build the expiry text.
            if ((dirtyFlags & 0xdL) != 0) {
                if (mStatus) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // 0x10000 is set only when the user is present, so 0x800 and 0x400 split logged-in
            // users into members and non-members.
            if ((dirtyFlags & 0x10000L) != 0) {
                if (mStatus) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // The button image and the text image both switch on the same flag, giving the
                // second variant for members and the first variant otherwise.
                if (mStatus) {
                    vipButtonDrawable = AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.ic_btn2);
                }
                else {
                    vipButtonDrawable = AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.ic_btn1);
                }
                vipTextDrawable = AppCompatResources.getDrawable(imageView4.getContext(),
                        mStatus ? R.drawable.ic_vip_text2 : R.drawable.ic_vip_text1);
        }
        else {
            // When no user-related bit is set, these defaults are never written to views, because
            // the bind block below is guarded by the same mask.
            vipButtonDrawable = null;
            avatarUrl = null;
            mStatus = false;
            vipTextDrawable = null;
            loggedIn = false;
            viewModelOUser = null;
            user = null;
            userNull = false;
        }
        Drawable userNameDrawable;
        // Only a logged-in member gets this drawable here. A missing user gets the other drawable
        // further down, and a logged-in non-member keeps null.
        if ((dirtyFlags & 0x10000L) != 0 && mStatus) {
            userNameDrawable = AppCompatResources.getDrawable(tvUserName.getContext(), R.drawable.ic_text_strat2);
        }
        else {
            userNameDrawable = null;
        }
        String nickName;
        boolean nickNameNull;
        String vipText;
        // 0x210 is bit 0x10 (user present) or bit 0x200 (member). Both were set in this pass only
        // when the user block ran, so the LiveData value read again here is the same user.
        if ((dirtyFlags & 0x210L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.OUser
                    viewModelOUser = viewModel.getOUser();
                }
                // Registering the same LiveData again as field 0 keeps the existing observation in
                // place.
                updateLiveDataRegistration(0, viewModelOUser);
                if (viewModelOUser != null) {
                    // read ViewModel.OUser.getValue()
                    user = viewModelOUser.getValue();
                }
                // The expiry text is built only for members, from the first ten characters of the
                // expire time joined into a fixed sentence.
                if ((dirtyFlags & 0x200L) != 0) {
                    String expireTime;
                    if (user != null) {
                        expireTime = user.getExpireTime();
                    }
                    else {
                        expireTime = null;
                    }
                    String expireDate;
                    if (expireTime != null) {
                        expireDate = expireTime.substring(0, 10);
                    }
                    else {
                        expireDate = null;
                    }
                    vipText = "已享全部特权, 于" + expireDate + "到期";
                }
                else {
                    vipText = null;
                }
                // A nickname is looked up only when a user is present. A missing nickname sets
                // 0x2000, which lets the user name fill in below, and a present one sets 0x1000.
                long nickNameFlags = dirtyFlags & 0x10L;
                if (nickNameFlags != 0) {
                        if (user != null) {
                            nickName = user.getNickName();
                        }
                        else {
                            nickName = null;
                        }
                        nickNameNull = nickName == null;
                    if (nickNameFlags != 0) {
                        if (nickNameNull) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                else {
                    nickName = null;
                    nickNameNull = false;
                }
        }
        else {
            vipText = null;
            nickName = null;
            nickNameNull = false;
        }
        // The bits OR-ed in above are all outside 0xd, so this value is nonzero exactly when
        // userFlags was.
        long bindFlags = dirtyFlags & 0xdL;
        if (bindFlags != 0) {
            // Non-members, including the no-user case, get the fixed promotional text in place of
            // the expiry sentence.
            if (!mStatus) {
                vipText = "开通解锁所有滤镜，去除所有广告";
            }
            // With no user, the first name drawable variant is used, replacing the null left by
            // the member check.
            if (userNull) {
                userNameDrawable = AppCompatResources.getDrawable(tvUserName.getContext(), R.drawable.ic_text_strat1);
            }
        }
        else {
            vipText = null;
            userNameDrawable = null;
        }
        // falls back to the user name when no nickname is set
        String userName = (dirtyFlags & 0x2000L) != 0 && user != null ? user.getUsername() : null;
        // For example, a user with a null nickname and user name "abc" sets 0x10 and 0x2000.
        // userName starts as "abc" and stays, because nickNameNull is true. With a nickname of
        // "Li", the nickname wins. With no user, 0x10 is clear and userName becomes null.
        if ((dirtyFlags & 0x10L) != 0) {
            if (!nickNameNull) {
                userName = nickName;
            }
        }
        else {
            userName = null;
        }
        // With no user, the label shows the fixed login prompt. Otherwise it shows the resolved
        // name, which can still be null when both names are missing.
        String userNameText = bindFlags != 0 ? (userNull ? "立即登录" : userName) : null;

        // Every user-dependent view is written together, so a change to any one field refreshes
        // the whole header, text and button group.
        if (bindFlags != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView4, vipTextDrawable);
            // The avatar URL and a default head drawable go to the project's bindImageUrl. A null
            // URL is passed through when there is no user.
            BindingAdapters.bindImageUrl(this.imgUser, avatarUrl, AppCompatResources.getDrawable(imgUser.getContext(), R.drawable.ic_def_heard), null);
            // loggedIn goes to bindVisible for view 13, the same row that receives the
            // account-setting click below.
            BindingAdapters.bindVisible(this.mboundView13, loggedIn, null, null, null);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, vipButtonDrawable);
            TextViewBindingAdapter.setText(this.textView7, vipText);
            TextViewBindingAdapter.setDrawableEnd(this.tvUserName, userNameDrawable);
            TextViewBindingAdapter.setText(this.tvUserName, userNameText);
        }
        // 0xa is a new click target (0x2) or a full invalidation (0x8). Both the view model setter
        // and LiveData changes skip this block.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.bindClick(this.imgBack, backListener, null);
            BindingAdapters.bindClick(this.linearLayoutCompat, loginListener, null);
            // The membership row and the membership button image both receive the same VIP
            // listener instance.
            BindingAdapters.bindClick(this.llVip, vipListener, null);
            BindingAdapters.bindClick(this.mboundView10, contactListener, null);
            BindingAdapters.bindClick(this.mboundView11, feedbackListener, null);
            BindingAdapters.bindClick(this.mboundView12, privacyListListener, null);
            BindingAdapters.bindClick(this.mboundView13, accountSettingListener, null);
            BindingAdapters.bindClick(this.mboundView14, updateListener, null);
            BindingAdapters.bindClick(this.mboundView8, vipListener, null);
        }
        // Only invalidateAll sets 0x8, so this fixed styling and the greeting built from the
        // app_name string are applied on the first bind and after any full invalidation, never by
        // the setters.
        if ((dirtyFlags & 0x8L) != 0) {
            ShapeUtils.setRadius(this.imgUser, 100.0F);
            // The login row and the membership row are both passed to submitPrivacyGrantResult
            // with true.
            ViewUtils.submitPrivacyGrantResult(this.linearLayoutCompat, true);
            ViewUtils.submitPrivacyGrantResult(this.llVip, true);
            TextViewBindingAdapter.setText(this.tvVip, "HI,欢迎使用" + tvVip.getResources().getString(R.string.app_name));
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements View.OnClickListener{
        /**
         * The value field is the SettingAct target. onClick forwards to its onCloseClick, so it is
         * used for the back image.
         */
        public SettingAct value;
        public BackClickListener setValue(SettingAct value) {
            this.value = value;
            // Returning null for a null target lets callers pass null to bindClick instead of a
            // listener that would dereference null in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
    /**
     * This listener forwards clicks to onClickAccountSetting on the current target. It is bound to
     * view 13, whose visibility follows login state.
     */
    public static class AccountSettingClickListener implements View.OnClickListener{
        public SettingAct value;
        public AccountSettingClickListener setValue(SettingAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickAccountSetting(arg0); 
        }
    }
    /**
     * This listener forwards clicks to onClickFeedback and is bound to view 11. Like the other
     * listeners, it returns null from setValue when given a null target.
     */
    public static class FeedbackClickListener implements View.OnClickListener{
        public SettingAct value;
        public FeedbackClickListener setValue(SettingAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickFeedback(arg0); 
        }
    }
    /**
     * This listener forwards clicks to onClickLogin and is bound to the login row, which holds the
     * avatar and name.
     */
    public static class LoginClickListener implements View.OnClickListener{
        public SettingAct value;
        public LoginClickListener setValue(SettingAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickLogin(arg0); 
        }
    }
    /**
     * This listener forwards clicks to onClickUpdate and is bound to view 14.
     */
    public static class UpdateClickListener implements View.OnClickListener{
        public SettingAct value;
        public UpdateClickListener setValue(SettingAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickUpdate(arg0); 
        }
    }
    /**
     * This listener forwards clicks to onClickPrivacyList and is bound to view 12.
     */
    public static class PrivacyListClickListener implements View.OnClickListener{
        public SettingAct value;
        public PrivacyListClickListener setValue(SettingAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickPrivacyList(arg0); 
        }
    }
    /**
     * This listener forwards clicks to onClickContact and is bound to view 10.
     */
    public static class ContactClickListener implements View.OnClickListener{
        public SettingAct value;
        public ContactClickListener setValue(SettingAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickContact(arg0); 
        }
    }
    /**
     * This listener forwards clicks to onClickVip. It is the one instance shared by the membership
     * row and view 8, so both react to a new target together.
     */
    public static class VipClickListener implements View.OnClickListener{
        public SettingAct value;
        public VipClickListener setValue(SettingAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickVip(arg0); 
        }
    }
}
