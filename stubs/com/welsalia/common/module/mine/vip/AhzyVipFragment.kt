// Stand-in for com.welsalia.common.module.mine.vip.AhzyVipFragment of the maker's SDK: the VIP page base. It lists the
// billing catalogue in getRecyclerView() with getItemLayoutId()/getBindingVariable(), selects a good on tap, and pay()
// goes through the billing stand-in (unpaid).
package com.welsalia.common.module.mine.vip

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.Router
import com.welsalia.common.AhzyLib
import listener.OnItemClickListener

abstract class AhzyVipFragment<B : ViewDataBinding, VM : AhzyVipViewModel> : BaseVMFragment<B, VM>() {

    companion object {
        private var onPaid: (() -> Unit)? = null

        /** Opens the VIP page and offers its free option (onFree); onPay runs once a purchase is paid. */
        fun start(host: Any, vipPage: Class<*>, onFree: () -> Unit, onPay: () -> Unit) {
            onPaid = onPay
            Router.from(host).start(vipPage)
            onFree()
        }

        /** Runs onVip for VIP users, else onFree (or opens the VIP page when there is no free option). */
        fun checkVip(activity: FragmentActivity, vipPage: Class<*>, args: Bundle?, onPay: (() -> Unit)?, onFree: (() -> Unit)?, onVip: () -> Unit) {
            when {
                AhzyLib.isVip(activity) -> onVip()
                onFree != null -> onFree()
                else -> {
                    onPaid = onPay
                    Router.from(activity).build(args).start(vipPage)
                }
            }
        }
    }

    private lateinit var adapter: CommonAdapter<VipGood>

    abstract fun getItemLayoutId(): Int
    abstract fun getBindingVariable(): Int
    abstract fun getRecyclerView(): RecyclerView?
    abstract fun getAgreementView(): TextView
    abstract fun getProtocolView(): TextView

    /** False keeps the user on the page when back is pressed. */
    open fun isShowBack(): Boolean = true

    open fun addGridDecoration(vipGoodRecyclerView: RecyclerView) {}

    override fun onBackPressed(fromBar: Boolean): Boolean = !isShowBack()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = object : CommonAdapter<VipGood>(ListHelper.getSimpleItemCallback(), getBindingVariable(),
            onItemClickListener = OnItemClickListener { _, _, good, _ -> select(good) }) {
            override fun getItemLayoutId(viewType: Int) = this@AhzyVipFragment.getItemLayoutId()
        }
        getRecyclerView()?.let {
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            addGridDecoration(it)
            it.adapter = adapter
        }
        getAgreementView().text = "开通即表示同意《会员服务协议》"
        val goods = VipBilling.queryGoods().map { VipGood(it) }
        goods.firstOrNull()?.selected?.set(true)
        viewModel.goods.value = goods
        onGoodInfoLoaded(goods.isNotEmpty())
    }

    open fun onGoodInfoLoaded(success: Boolean) {
        if (success) adapter.submitList(viewModel.goodList())
    }

    fun select(good: VipGood) {
        viewModel.goodList()?.forEach { it.selected.set(it === good) }
    }

    /** Buys the selected good through billing; unpaid answers a toast. */
    fun pay() {
        val good = viewModel.goodList()?.firstOrNull { it.selected.get() } ?: return
        if (VipBilling.pay(requireActivity(), good.goodInfo)) {
            onPaid?.invoke()
            closePage()
        } else {
            Toast.makeText(requireContext(), "支付未完成", Toast.LENGTH_SHORT).show()
        }
    }

    fun closePage() {
        requireActivity().finish()
    }
}
