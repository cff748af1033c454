/*
 * Account settings screen whose back, cancel-account and log-out rows get click listeners in
 * initView. Both account actions go through showConfirmDialog and differ only in the prompt and
 * the success toast text. After the user confirms, a logged-in user is logged out and cleared, the
 * shared UserStore.userInfo is set to null and the screen closes.
 */
package com.welsalia.vsqc.ui.act

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welsalia.common.AhzyLib
import com.welsalia.vsqc.databinding.ActAccountBinding
import com.welsalia.vsqc.ui.dialog.ConfirmDialog
import com.welsalia.vsqc.ui.vm.DefaultVM
import com.welsalia.vsqc.ui.vm.UserStore
import com.rainy.base.BaseMVVMActivity
import com.rainy.utils.AppContext
import toast.DialogToast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AccountAct : BaseMVVMActivity<ActAccountBinding, DefaultVM>() {

    fun onBackClick(view: View) {
        finish()
    }

    fun onCancelAccountClick(view: View) {
        showConfirmDialog("是否确认注销该账号，注销后该账号所有信息将丢失", "注销成功")
    }

    fun onLogoutClick(view: View) {
        showConfirmDialog("是否确认退出当前账号？", "退出成功")
    }

    override fun getLayoutId() = com.welsalia.vsqc.R.layout.act_account

    override fun initView() {
       //自己的监听事件
        vb.imgBack.setOnClickListener { view -> onBackClick(view) }
        vb.setting1.setOnClickListener { view -> onCancelAccountClick(view) }
        vb.setting2.setOnClickListener { view -> onLogoutClick(view) }
    }



    override fun createViewModel() = DefaultVM()

    override fun initData() {
    }

    /**
     * If the user is not logged in when confirming, nothing runs and the screen stays open.
     */
    fun showConfirmDialog(info: String, toast: String) {
        ConfirmDialog().show(this, info) {
            if (AhzyLib.isLoggedIn(AppContext.get())){
                // MainScope is not tied to this activity, so finish() below does not cancel this
                // coroutine.
                MainScope().launch{
                    AhzyLib.logout()
                    AhzyLib.clearUser(this@AccountAct)
               UserStore.userInfo.value=null
                }

                DialogToast.showSuccess(this@AccountAct, toast)



                lifecycleScope.launch {
                    AhzyLib.logout()
                    AhzyLib.clearUser(this@AccountAct)
                    UserStore.userInfo.value=null
                }


                finish()
            }
        }
    }
}
