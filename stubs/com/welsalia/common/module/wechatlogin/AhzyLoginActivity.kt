// Stand-in for com.welsalia.common.module.wechatlogin (AhzyLoginActivity, AhzyLoginViewModel) of the maker's SDK:
// a local sign-in stand-in (no network) that records a User for the chosen channel and shows it.
package com.welsalia.common.module.wechatlogin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.bindingLayoutOf
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User

class AhzyLoginViewModel(app: Application) : AndroidViewModel(app) {
    var channels: List<LoginChannel> = emptyList()
    val user = MutableLiveData<User?>(AhzyLib.getUserInfo(app))

    fun login(channel: LoginChannel) {
        if (channel !in channels) return
        val name = if (channel == LoginChannel.WECHAT) "微信用户" else "QQ用户"
        val signedIn = User(channel.name.lowercase() + "_user", name, null, null, AhzyLib.isVip(getApplication()))
        AhzyLib.saveUser(getApplication(), signedIn)
        user.value = signedIn
    }
}

abstract class AhzyLoginActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var mViewBinding: B
    val loginViewModel: AhzyLoginViewModel by viewModels()

    abstract fun getUserTextView(): TextView

    /** Reads the offered channels and shows the signed-in user; a sign-in answers RESULT_OK. */
    open fun initView(savedInstanceState: Bundle?) {
        loginViewModel.channels = intent.getStringArrayListExtra("login_channel_list").orEmpty().map { LoginChannel.valueOf(it) }
        loginViewModel.user.observe(this) { user ->
            getUserTextView().text = user?.nickName ?: "未登录"
            if (user != null) setResult(Activity.RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = DataBindingUtil.setContentView(this, bindingLayoutOf(this, this))
        mViewBinding.lifecycleOwner = this
        initView(savedInstanceState)
    }
}
