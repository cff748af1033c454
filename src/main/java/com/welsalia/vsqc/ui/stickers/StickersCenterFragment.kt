/*
 * Shows a sticker center screen with three parts: a banner of three fixed images, a horizontal row
 * of stickers, and a three-column grid of sticker groups. onActivityCreated binds the layout,
 * registers the fragment as the view model's callback, builds the banner and both lists, then asks
 * the view model to load. The onStickersLoaded and onCenterLoaded callbacks then submit the loaded
 * lists to the adapters. Tapping a group opens the group list screen, while tapping a sticker
 * either posts it back to the editor or asks for storage permission and opens an image picker. The
 * picked image, together with the sticker id saved on tap, is passed to the edit screen.
 */
package com.welsalia.vsqc.ui.stickers

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.Router
import com.welsalia.permission.PermissionRequester
import com.welsalia.vsqc.BR
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.FragmentStickersCenterBinding
import com.welsalia.vsqc.databinding.ItemHomeBannerBinding
import com.welsalia.vsqc.db.StickerBean
import com.welsalia.vsqc.ui.base.MYBaseFragment
import com.welsalia.vsqc.utils.FileTypeUtil
import com.welsalia.vsqc.utils.MediaPathUtils
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer

import com.zhihu.matisse.MimeType

import event.StickerSelectedEvent
import org.greenrobot.eventbus.EventBus

import log.Logger

import listener.OnItemClickListener

import model.StickerGroup

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import capture.CaptureConfig
import picker.ImagePickerLauncher

import statusbar.ImmersiveHelper
import com.rainy.ktx.dp2px

import launcher.ActivityLauncher

class StickersCenterFragment : MYBaseFragment<FragmentStickersCenterBinding, StickersCenterViewModel>(),
    StickersCenterViewModel.Callback {

    companion object {
        /**
         * Storage permissions requested before the image picker opens; StickerClickListener passes
         * them as a list.
         */
        private val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * Puts fromEdit under intent_from_edit, the same key the click listeners write into the
         * bundles they forward; a null fromEdit is passed through as given.
         */
        fun start(any: Any, fromEdit: Boolean? = false) {
            Router.with(any)
                .putExtra("intent_from_edit", fromEdit)
                .startActivity(StickersCenterFragment::class.java)
        }
    }

    override fun isLoadingEnabled(): Boolean = false

    /**
     * Koin supplies the view model and passes the fragment arguments as its construction
     * parameter.
     */
    override val viewModel: StickersCenterViewModel by viewModel { parametersOf(arguments) }

    /**
     * Sets up the banner's indicator and paging, then gives it an adapter over three drawable
     * resource ids.
     */
    fun initBanner() {
        binding.banner.apply {
            // 添加生命周期观察者
            addBannerLifecycleObserver(viewLifecycleOwner)
            // 设置指示器的属性
            setIndicatorNormalColor(Color.LTGRAY)
            setIndicatorSelectedColor(Color.WHITE)
            setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            setIndicatorMargins(IndicatorConfig.Margins().apply {
                // dp2px converts 10 dp to pixels for the screen density, so at 3x density the
                // bottom margin is 30 px.
                bottomMargin = requireContext().dp2px(10)
            })
            setIndicator(CircleIndicator(context))

            setBannerGalleryMZ(0, 0.9f)
            addPageTransformer(AlphaPageTransformer(0.5f))

            // 设置一个adapter

            val bannerDatas = listOf(
                R.drawable.sticker_center_banner_01,
                R.drawable.sticker_center_banner_02,
                R.drawable.sticker_center_banner_03,
            )

            // Each banner item is a drawable resource id. onBindView hands that id to the item
            // binding's viewModel variable, and the safe calls skip binding when the holder is
            // null.
            setAdapter(object : BannerAdapter<Int, BannerViewHolder>(bannerDatas) {

                override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
                    // attachToParent is false because the banner's pager adds the holder view
                    // itself.
                    val binding = DataBindingUtil
                        .inflate<ItemHomeBannerBinding>(
                            LayoutInflater.from(context),
                            R.layout.item_home_banner,
                            parent, false
                        )

                    return BannerViewHolder(binding)
                }

                override fun onBindView(
                    holder: BannerViewHolder?, data: Int?, position: Int, size: Int
                ) {
                    holder?.binding?.viewModel = data
                }
            })
        }
    }

    /**
     * Both lists start empty and are filled later by the load callbacks. Those callbacks cast the
     * adapters back to CommonAdapter, so the item types set here must match their casts.
     */
    fun initRecycleView() {
        binding.rvMaterialItemRandom.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // BR.viewModel names the binding variable through which each item layout receives its
            // StickerBean.
            adapter = object : CommonAdapter<StickerBean>(ListHelper.getSimpleItemCallback(), BR.viewModel,
                onItemClickListener = StickerClickListener(this@StickersCenterFragment)) {
                override fun getItemLayoutId(viewType: Int): Int = R.layout.item_sticker_slayout
            }
        }

        binding.rvCollectionTypeBest.apply {
            // Three columns, so seven groups fill rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = object : CommonAdapter<StickerGroup>(ListHelper.getSimpleItemCallback(), BR.viewModel,
                onItemClickListener = AlbumClickListener(this@StickersCenterFragment)) {
                override fun getItemLayoutId(viewType: Int): Int = R.layout.item_sticker_album_layout
            }
        }
    }

    /**
     * Opens the sticker list for the tapped group, forwarding the group id and the from-edit flag.
     * When the screen was opened from the editor, this activity is finished after the launch.
     */
    class AlbumClickListener(private val fragment: StickersCenterFragment) : OnItemClickListener<StickerGroup> {
        override fun onItemClick(itemHostView: View, itemView: View, data: StickerGroup, position: Int) {
            val bundle = Bundle()
            // data.id!! throws if the tapped group has no id.
            bundle.putLong("intent_collection_type_id", data.id!!)
            bundle.putBoolean("intent_from_edit", fragment.viewModel.intentFromEdit)
            StickersListFragment.launch(fragment, bundle)
            if (fragment.viewModel.intentFromEdit) {
                fragment.activity?.finish()
            }
        }
    }

    /**
     * Handles a tap on a sticker in the horizontal row, branching on whether the screen was opened
     * from the editor.
     */
    class StickerClickListener(private val fragment: StickersCenterFragment) : OnItemClickListener<StickerBean> {
        override fun onItemClick(itemHostView: View, itemView: View, data: StickerBean, position: Int) {
            fragment.apply {
                // Stored first because onActivityResult reads this id once the picker returns.
                viewModel.selectedStickerId.value = data.id
                Logger.d("编辑页面过来的：${viewModel.intentFromEdit}")
                // From the editor, the chosen id is posted as a StickerSelectedEvent and the
                // activity closes, so neither permission nor picker is involved.
                if (viewModel.intentFromEdit) {
                    EventBus.getDefault().post(StickerSelectedEvent(data.id!!))
                    activity?.finish()
                } else {
                    // with(PermissionRequester) brings its requestPermissions into scope for the
                    // fragment. onDeniedForever shows a toast, and the trailing lambda opens a
                    // portrait picker limited to one image, newest first, with capture enabled,
                    // under request code 1104.
                    with(PermissionRequester) {
                        fragment.requestPermissions(
                            permissions.asList(),
                            "存储权限说明\n选择手机相册照片，需要开启存储权限，否则无法正常使用",
                            "请同意相关权限，否则无法正常使用",
                            onDeniedForever = {
                            ActivityLauncher.showToast("拒绝将无法正常使用该功能,需要手动开启")
                        }) {
                            // 打开图片选择页面
                            ImagePickerLauncher.from(fragment).choose(
                                MimeType.ofImage()
                            ).countable(
                                true
                            ).maxSelectable(
                                1
                            ).captureStrategy(CaptureConfig(true, "com.hfssy.peeloffcamerafilter"))
                                .capture(true).orderBy("date_modified DESC").orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .forResult(1104)
                        }
                    }
                }
            }
        }
    }


    override fun onCenterLoadFailed() {

    }

    override fun onStickerLoadFailed() {

    }

    /**
     * Called by the view model after loadCenterStickers. It submits whatever centerList currently
     * holds to the grid adapter set in initRecycleView.
     */
    override fun onCenterLoaded() {
        val adapter = binding.rvCollectionTypeBest.adapter as CommonAdapter<StickerGroup>
        adapter.submitList(viewModel.centerList.value)
    }

    /**
     * Called after loadStickers; it submits stickerList to the horizontal row's adapter.
     */
    override fun onStickersLoaded() {
        val adapter = binding.rvMaterialItemRandom.adapter as CommonAdapter<StickerBean>
        adapter.submitList(viewModel.stickerList.value)
    }

    /**
     * The binding variables and this callback are set before the lists are built and the loads
     * start, so the load callbacks find both the view model action and the adapters in place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        ImmersiveHelper.setImmersive(requireActivity())
        super.onActivityCreated(savedInstanceState)

        binding.also {
            it.lifecycleOwner = this
            it.page = this@StickersCenterFragment
            it.viewModel = this@StickersCenterFragment.viewModel
        }

        // Registers this fragment so the view model can call back through the Callback methods.
        viewModel.setViewModelAction(this)

        binding.headerLayout.setOnLeftImageViewClickListener {
            activity?.finish()
        }

        initBanner()
        initRecycleView()

        // Loading starts only after initRecycleView, because the callbacks cast the adapters
        // created there.
        viewModel.loadStickers()
        viewModel.loadCenterStickers()
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the picker request made in StickerClickListener is handled; other
        // codes and cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1104) {
            // The picker allows one selection, so only the first returned path is read.
            val path = ImagePickerLauncher.getResultPaths(data)[0]

            if (FileTypeUtil.isValidPath(path)) {
                val bundle = Bundle()
                if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg")) {
                    bundle.putString("intent_photo_path", path)
                } else {
                    bundle.putString(
                        "intent_photo_path", MediaPathUtils.getPath(
                            requireContext(), Uri.parse("content://media${path}")
                        )
                    )
                }

                // selectedStickerId holds the tapped sticker's id, which StickerClickListener stores
                // before opening the picker. The !! throws if no sticker was tapped first.
                bundle.putLong("intent_single_material_type_id", viewModel.selectedStickerId.value!!)
                // The edit screen receives the photo path and the sticker id, and this activity
                // then closes.
                StickerEditFragment.start(this, bundle)
                activity?.finish()
            }
        }
    }

    /**
     * Keeps the inflated item binding so onBindView can set its variable.
     */
    class BannerViewHolder(val binding: ItemHomeBannerBinding) :
        RecyclerView.ViewHolder(binding.root)


}
