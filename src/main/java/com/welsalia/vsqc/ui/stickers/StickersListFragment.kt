/*
 * Shows stickers from StickersListViewModel in a four-column grid and handles a tapped sticker
 * according to the view model's intentFromEdit flag. With the flag set, the tapped sticker's path
 * is posted as a StickerSelectedEvent and the activity closes. Otherwise the user picks or
 * captures one image, the sticker editor opens on it, and the remembered sticker path is posted
 * shortly after. Both branches first block VIP stickers when VIP mode is on and the user is not a
 * member. selectedSticker carries the tapped path from onItemAction to onActivityResult.
 */
package com.welsalia.vsqc.ui.stickers

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.base.util.Router
import com.welsalia.common.AhzyLib
import com.welsalia.common.util.AdPolicy
import com.welsalia.vsqc.BR
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.FragmentStickersListviewBinding
import com.welsalia.vsqc.db.StickerBean
import com.welsalia.vsqc.ui.act.BuyAct
import com.welsalia.vsqc.ui.base.MYBaseListFragment
import com.welsalia.vsqc.utils.FileTypeUtil
import com.welsalia.vsqc.utils.MediaPathUtils
import com.zhihu.matisse.MimeType
import capture.CaptureConfig
import picker.ImagePickerLauncher
import event.StickerSelectedEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils

class StickersListFragment : MYBaseListFragment<FragmentStickersListviewBinding, StickersListViewModel, StickerBean>() {

    companion object Launcher {
        /**
         * Builds the route with args only when they are given; with null it navigates without
         * arguments.
         */
        fun launch(any: Any, args: Bundle? = null) {
            if (args != null) {
                Router.route(any)
                        .build(args)
                        .navigation(StickersListFragment::class.java)
            } else {
                Router.route(any)
                        .navigation(StickersListFragment::class.java)
            }
        }
    }

    /**
     * Set on every tap before any check, so onActivityResult posts the sticker tapped last before
     * the picker returned.
     */
    var selectedSticker: String? = null

    @get:JvmName("listViewModel") // keeps the getter apart from getViewModel()
    private val viewModel by viewModel<StickersListViewModel> { parametersOf(arguments) }

    private val adapter: CommonAdapter<StickerBean> =
        object : CommonAdapter<StickerBean>(ListHelper.getSimpleItemCallback(), BR.viewModel, onItemClickListener = this) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_sticker_listview
            }
        }

    override fun getViewModel(): StickersListViewModel {
        return viewModel
    }

    override fun getLoadMoreType(): LoadMoreType = LoadMoreType.NONE

    override fun getPageStateHandlerEnabled(): Boolean {
        return false
    }

    override fun getAdapter(): CommonAdapter<StickerBean> {
        return adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setting lifecycleOwner lets LiveData bound in the layout update the views; the bindings
        // are set before loadData starts.
        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel
        binding.headerLayout.setOnLeftImageViewClickListener {
            activity?.finish()
        }

        viewModel.loadData()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Four columns: for example, 10 stickers fill rows of 4, 4 and 2.
        return GridLayoutManager(requireContext(), 4)
    }

    /**
     * A blocked VIP tap returns early after opening BuyAct, so neither the event nor the picker
     * follows.
     */
    override fun onItemAction(itemView: View, view: View, item: StickerBean, position: Int) {
        selectedSticker = item.path
        if (viewModel.intentFromEdit) {

            // VIP-only stickers need an active membership
            if (item.vip == 1 && AdPolicy.isVipModeOn()) {
                if (!AhzyLib.isVip(requireContext())) {
                    ToastUtils.showShort("请先开通VIP，才能使用全部贴纸~")
                    BuyAct.start(this, false)
                    return
                }
            }

            // If path is null, the concatenation yields the text "null"; otherwise the path passes
            // unchanged.
            EventBus.getDefault().post(StickerSelectedEvent(item.path + ""))
            activity?.finish()
        } else {

            // Same VIP gate as the edit branch, applied before the picker opens.
            if (item.vip == 1 && AdPolicy.isVipModeOn()) {
                if (!AhzyLib.isVip(requireContext())) {
                    ToastUtils.showShort("请先开通VIP，才能使用全部贴纸~")
                    BuyAct.start(this, false)
                    return
                }
            }

            // Picks one image, with camera capture allowed, newest first, in portrait; the result
            // comes back to onActivityResult under 1104.
            ImagePickerLauncher.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(1)
                    .captureStrategy(CaptureConfig(true, "com.hfssy.peeloffcamerafilter"))
                    .capture(true)
                    .orderBy("date_modified DESC")
                    .orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .forResult(1104)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick is ignored: selectedSticker stays set but nothing is posted.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Must equal the value given to .forResult(1104) when the picker is started.
                1104 -> {
                    // maxSelectable(1) limits the pick to one image, so only the first path is
                    // read.
                    val path = ImagePickerLauncher.getResultPaths(data)[0]
                    if (FileTypeUtil.isImageFile(path)) {
                        //1.启动图片编辑界面
                        val args = Bundle()
                        if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg")) {
                            args.putString("intent_photo_path", path)
                        } else {
                            val newPath = MediaPathUtils.getPath(requireContext(), Uri.parse("content://media$path"))
                            args.putString("intent_photo_path", newPath)
                        }
                        StickerEditFragment.start(this, args)

                        // Runs after the editor has been started: it waits 800 ms, posts the
                        // tapped sticker and finishes the activity. selectedSticker!! throws if no
                        // sticker was tapped before this result arrives.
                        this.launch {
                            delay(800)
                            //2.返回贴纸粘贴效果
                            EventBus.getDefault().post(StickerSelectedEvent(selectedSticker!!))
                            activity?.finish()
                        }
                    }

                }
            }
        }
    }

}
