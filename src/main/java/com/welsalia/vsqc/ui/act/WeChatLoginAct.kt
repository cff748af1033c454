/*
 * Login screen on AhzyLoginActivity with a data-bound layout, plus companion helpers that start
 * it. initView hands the binding the login view model and the activity itself, and getUserTextView
 * exposes tvUser to the base class. Both launchers reject an empty channel list, then pass the
 * channel names as the login_channel_list extra together with REQUEST_CODE.
 */
package com.welsalia.vsqc.ui.act

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.welsalia.base.util.Router
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.vsqc.databinding.ActLoginBinding

class WeChatLoginAct : AhzyLoginActivity<ActLoginBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mViewBinding.viewModel = loginViewModel
        mViewBinding.page = this
    }

    override fun getUserTextView(): TextView = mViewBinding.tvUser

    companion object {
        /**
         * Both launchers use this request code, so a caller can match the result to this screen.
         */
        const val REQUEST_CODE = 1102

        fun launchLogin(any: Any, loginTypeList: List<LoginChannel> = listOf(LoginChannel.WECHAT, LoginChannel.QQ)) {
            if (loginTypeList.isEmpty()) {
                throw Exception("loginTypeList must not empty")
            }

            // Channels are sent by enum name, so the default list becomes WECHAT and QQ.
            Router.from(any)
                .withRequestCode(REQUEST_CODE)
                .withExtras("login_channel_list", loginTypeList.map {
                    it.name
                })
                .startActivity(WeChatLoginAct::class.java)
        }

        /**
         * Same as launchLogin but adds FLAG_ACTIVITY_NEW_TASK, which Android needs when starting
         * from a context that has no task of its own.
         */
        fun launchLoginNewTask(any: Any, loginTypeList: List<LoginChannel> = listOf(LoginChannel.WECHAT, LoginChannel.QQ)) {
            if (loginTypeList.isEmpty()) {
                throw Exception("loginTypeList must not empty")
            }

            Router.from(any)
                .withRequestCode(REQUEST_CODE)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withExtras("login_channel_list", loginTypeList.map {
                    it.name
                })
                .startActivity(WeChatLoginAct::class.java)
        }
    }
}
