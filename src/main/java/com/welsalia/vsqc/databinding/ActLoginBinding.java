/*
 * Binds the login layout's user text and one button per sign-in channel. Setting the view model
 * shows only the buttons whose channel the model offers and routes their taps to its login. The
 * page is only stored.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.welsalia.common.data.bean.LoginChannel;
import com.welsalia.common.module.wechatlogin.AhzyLoginViewModel;
import com.welsalia.vsqc.R;
import com.welsalia.vsqc.ui.act.WeChatLoginAct;

public class ActLoginBinding extends BindingBase {
    public final TextView tvUser;
    public final TextView btnWechat;
    public final TextView btnQq;
    private AhzyLoginViewModel viewModel;
    private WeChatLoginAct page;

    public ActLoginBinding(DataBindingComponent c, View root) {
        super(c, root);
        tvUser = root.findViewById(R.id.tv_user);
        btnWechat = root.findViewById(R.id.btn_wechat);
        btnQq = root.findViewById(R.id.btn_qq);
    }

    public AhzyLoginViewModel getViewModel() { return viewModel; }

    /** One button per offered channel; a tap signs in through it. */
    public void setViewModel(AhzyLoginViewModel viewModel) {
        // The field must be assigned first, because bindChannel reads it.
        this.viewModel = viewModel;
        bindChannel(btnWechat, LoginChannel.WECHAT);
        bindChannel(btnQq, LoginChannel.QQ);
    }

    private void bindChannel(View button, LoginChannel channel) {
        // The listener is set even on a hidden button.
        button.setVisibility(viewModel.getChannels().contains(channel) ? View.VISIBLE : View.GONE);
        // The lambda reads the viewModel field at click time, so a later setViewModel also
        // redirects taps on buttons bound earlier.
        button.setOnClickListener(v -> viewModel.login(channel));
    }

    public WeChatLoginAct getPage() { return page; }

    public void setPage(WeChatLoginAct page) { this.page = page; }
}
