/*
 * VIP purchase page built on AhzyVipFragment, filling in the layout hooks that the base class asks
 * for. When the goods finish loading, the first one with reducedSwitch set is stored in the view
 * model as the discounted offer. Both the back key and onBuyClick go through showBackDialog. If an
 * offer exists, it shows a retention dialog quoting the discounted price. Otherwise it leaves the
 * page, opening MainAct first when the page was entered from the guide.
 */
package com.welsalia.vsqc.ui.act

import com.welsalia.vsqc.BR
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.util.Router
import com.welsalia.base.widget.GridSpacingItemDecoration
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.vsqc.databinding.ActBuyBinding
import com.welsalia.vsqc.databinding.DialogVipBack1Binding
import com.welsalia.vsqc.ui.vm.BuyVM
import com.bumptech.glide.Glide
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.bindDialog
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import display.DisplayUtil
import statusbar.ImmersiveHelper
import model.BannerItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import toast.DialogToast

class BuyAct : AhzyVipFragment<ActBuyBinding, BuyVM>() {

    companion object {
        /**
         * 启动vip页面
         */
        fun start(any: Any, fromGuide: Boolean) {
            // The flag travels as the from_guide extra on the launch request.
            Router.from(any).putExtra("from_guide", fromGuide).start(BuyAct::class.java)
        }
    }

    /**
     * Koin builds BuyVM lazily and passes this fragment's arguments bundle as its construction
     * parameter.
     */
    override val viewModel by viewModel<BuyVM> { parametersOf(arguments) }

    override fun isShowBack(): Boolean {
        return false
    }

    override fun getBindingVariable() = BR.viewModel

    override fun getItemLayoutId() = com.welsalia.vsqc.R.layout.item_good

    override fun getRecyclerView(): RecyclerView? {
        return mViewBinding.recyclerView
    }

   override fun getAgreementView(): TextView {
        return mViewBinding.protocol
    }

    override fun getProtocolView(): TextView {
        return mViewBinding.protocol
    }




    override fun onGoodInfoLoaded(success: Boolean) {
        super.onGoodInfoLoaded(success)
        if (success) {
            // Picks the first good whose reducedSwitch is true. If none qualifies, or the list is
            // null, the value becomes null and showBackDialog skips the retention dialog.
            viewModel.reducedGood().value = viewModel.goodList()?.firstOrNull {
                it.goodInfo.reducedSwitch == true
            }?.goodInfo
        } else {
            // Without goods the page has nothing to sell, so the user is told and the page closes.
            DialogToast.showError(this, "加载商品信息失败，请稍后再试")
            closePage()
        }
    }

    override fun onBackPressed(fromBar: Boolean): Boolean {
        // Every back press, including one from the bar, goes into the retention flow.
        showBackDialog()
        return true
    }

    fun initBanner() {
        // Ties the banner to this fragment's lifecycle, loads each item's image with Glide and
        // loops automatically.
        mViewBinding.topBanner.addBannerLifecycleObserver(this)
            .setAdapter(object : BannerImageAdapter<BannerItem>(viewModel.bannerList()) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: BannerItem?,
                    position: Int,
                    size: Int
                ) {
                    Glide.with(holder!!.itemView)
                        .load(data!!.image)
                        .into(holder.imageView)
                }
            })
            .isAutoLoop(true)
            .setIndicator(RectangleIndicator(requireContext()), false)
    }

    fun onBuyClick() {
        showBackDialog()
    }

    fun showBackDialog() {
        // The retention dialog needs a discounted good to quote a price.
        if (viewModel.reducedGood().value != null) {
            viewModel.onBackDialogShow()
            bindDialog<DialogVipBack1Binding> {
                setWidthScale(0.86f)
                setLayout(com.welsalia.vsqc.R.layout.dialog_vip_back1)
                // Back presses and outside touches are ignored, so the dialog closes only through
                // its own actions.
                setCancelOnBack(false)
                setCancelOnTouchOutside(false)
                setOnBind { dialogVipBackBinding, dialog ->
                    dialogVipBackBinding.lifecycleOwner = this@BuyAct
                    dialogVipBackBinding.page = this@BuyAct
                    dialogVipBackBinding.viewModel = viewModel
                    // Shows the real price minus the reduced price to two decimals. For example,
                    // realPrice 30.0 and reducedPrice 12.0 give ￥18.00 followed by the open-now
                    // label.
                    dialogVipBackBinding.tvJiage.text = "￥${
                        String.format(
                            "%.2f",
                            viewModel.reducedGood().value!!.realPrice - viewModel.reducedGood().value!!.reducedPrice!!
                        )
                    } 立即开通"

                    // The close handler gets both the Android dialog and the wrapper, so it can
                    // reach the activity that hosts the dialog.
                    dialogVipBackBinding.setOnClickClose { view -> onCloseClick(dialog, this@bindDialog, view) }
                    // This banner follows the dialog's lifecycle, not the page's.
                    dialogVipBackBinding.topBanner.addBannerLifecycleObserver(this@bindDialog)
                        .setAdapter(object : BannerImageAdapter<BannerItem>(viewModel.dialogBannerList()) {
                            override fun onBindView(
                                holder: BannerImageHolder?,
                                data: BannerItem?,
                                position: Int,
                                size: Int
                            ) {
                                Glide.with(holder!!.itemView)
                                    .load(data!!.image)
                                    .into(holder.imageView)
                            }
                        })
                        .isAutoLoop(true)
                        .setIndicator(RectangleIndicator(this@bindDialog.requireContext()), false)
                }
            }.show(this)
        } else {
            // With no offer the page exits at once. When it was entered from the guide, MainAct is
            // started first so the user lands on the main screen.
            if (viewModel.fromGuide() == true) {
                MainAct.start(this)
            }
            requireActivity().finish()
        }
    }

    /**
     * From the guide, MainAct is started and the dialog is not dismissed here. Otherwise the
     * dialog is dismissed. In both cases the activity hosting the dialog is finished.
     */
    private fun onCloseClick(dialog: Dialog?,bindDialog: CommonBindDialog<*>, view: View) {
        if (viewModel.fromGuide() == true) {
            MainAct.start(this)
        } else {
            dialog?.dismiss()
        }
        bindDialog.requireActivity().finish()
    }

    override fun addGridDecoration(vipGoodRecyclerView: RecyclerView) {
        // Spaces the goods grid, passing 3 and an 8 dp gap converted to pixels for this device.
        vipGoodRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DisplayUtil.dp2px(requireContext(), 8),
                false
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the title and status bar immersive. It then binds the page, view model and
        // lifecycle owner so the layout's binding expressions can reach this page and observe
        // LiveData, and finally builds the banner.
        ImmersiveHelper.setImmerseTitle(requireActivity())
        ImmersiveHelper.setImmerseStatusBar(requireActivity())
        mViewBinding.page = this
        mViewBinding.viewModel = viewModel
        mViewBinding.lifecycleOwner = this@BuyAct
        initBanner()
    }

}
