// Stand-in for com.welsalia.common.module.mine (AhzyMineFragment, AhzyMineViewModel) of the maker's SDK: the "mine"
// page base with the user, the version text and the settings rows' click handlers.
package com.welsalia.common.module.mine

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.User

open class AhzyMineViewModel : ViewModel() {
    val oUser = MutableLiveData<User>()
}

abstract class AhzyMineFragment<B : ViewDataBinding, VM : AhzyMineViewModel> : BaseVMFragment<B, VM>() {
    abstract fun getVersionTextView(): TextView
    abstract fun openBuy()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()
        getVersionTextView().text = "V" + ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
    }

    override fun onResume() {
        super.onResume()
        viewModel.oUser.value = AhzyLib.getUserInfo(requireContext())
    }

    fun onClickVip(v: View) = openBuy()

    fun onClickFeedback(v: View) = mail("意见反馈")

    fun onClickContact(v: View) = mail("联系客服")

    fun onClickPrivacyList(v: View) = toast("隐私政策与用户协议")

    fun onClickUpdate(v: View) = toast("已是最新版本")

    private fun mail(subject: String) {
        try {
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, subject))
        } catch (e: ActivityNotFoundException) {
            toast("未找到邮件应用")
        }
    }

    private fun toast(msg: String) = Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
}
