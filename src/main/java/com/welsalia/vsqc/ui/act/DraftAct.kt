/*
 * Shows the saved draft images as date-grouped, three-column grids and lets the user select,
 * delete, save to the gallery, or pick a new image. A tab tap writes selectIndex, and its observer
 * picks a date pattern and calls obtainImages. obtainImages reads up to 200 ImageTypeDb rows,
 * drops those whose file no longer exists, and rebuilds the ll container. Selection lives in the
 * view model's selectPathSet, which select-all, per-item taps, delete and save all share, each
 * calling viewModel.update() after changing it. Delete and save first run an AdRewardHelper ad and
 * continue inside its callback.
 */
package com.welsalia.vsqc.ui.act

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.permission.PermissionRequester
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.ActDraftBinding
import com.welsalia.vsqc.databinding.DialogDeleteBinding
import com.welsalia.vsqc.db.ImageTypeDb
import com.welsalia.vsqc.ui.vm.DraftVM
import com.welsalia.vsqc.utils.AdRewardHelper
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.rainy.base.BaseMVVMActivity
import com.rainy.dialog.bindDialog
import com.rainy.ktx.dp2px
import engine.ImageEngineProvider
import ext.formatTime
import ext.startAct
import ext.toDateTimeString
import ext.toast
import font.setFont
import image.loadImage
import log.Logger
import model.DraftImageModel
import org.litepal.LitePal
import viewext.setCorner
import viewext.setGone
import java.io.File

//草稿箱
class DraftAct : BaseMVVMActivity<ActDraftBinding, DraftVM>() {

    override fun getLayoutId() = R.layout.act_draft

    override fun createViewModel(): DraftVM = DraftVM()
    override fun bindViewModel() {
        vb.viewModel = viewModel
    }

    val imagesDir by lazy { getExternalFilesDir("images") }

    /**
     * Wires every control once; observeSelectIndex registers the observer that builds the grids
     * whenever selectIndex gets a value.
     */
    override fun initView() {
        vb.imgBack.setOnClickListener {
            finish()
        }
        initSelectTabs()
        observeSelectIndex()
        initSelectAll()
        initDelete()
        initSave()
        initSelectImage()
    }

    /**
     * Child i of parentSelect sets selectIndex to i, so the order of the tab views fixes which
     * grouping each tab selects.
     */
    fun initSelectTabs() {
        vb.parentSelect.let {
            for (i in 0 until it.childCount) {
                it.getChildAt(i).setOnClickListener {
                    viewModel.selectIndex.value = i
                }
            }
        }
    }

    /**
     * Indexes 0, 1 and 2 group by day, month and year; 3 also groups by year but uses a different
     * title layout. Any other value builds nothing.
     */
    fun observeSelectIndex() {
        viewModel.selectIndex.observe(this) {
            when (it) {
                0 -> {
                    obtainImages("yyyy-MM-dd", it)
                }

                1 -> {
                    obtainImages("yyyy-MM", it)
                }

                2, 3 -> {
                    obtainImages("yyyy", it)
                }
            }
        }
    }

    fun initSelectAll() {
        vb.imageSelectAll.setOnClickListener {
            // Flips the flag first, so the branch below acts on the new value.
            viewModel.isSelectAll.value = !viewModel.isSelectAll.value!!


            if (viewModel.isSelectAll.value == true) {
                // Uses the same 200-row limit and existence filter as obtainImages, so select-all
                // covers exactly the images that can be shown.
                val imgs =
                    LitePal.limit(200).find(ImageTypeDb::class.java).toList().filter { db ->
                        File(db.path).exists()
                    }
                imgs.forEach {
                    viewModel.selectPathSet.add(it.path)
                }
            } else {
                // Turning select-all off clears every selection, including items picked one by
                // one.
                viewModel.selectPathSet.clear()
            }
            viewModel.update()


        }
    }

    private fun initDelete() {
        vb.tvDelete.setOnClickListener {
            // With nothing selected, a toast is shown and no ad or dialog appears.
            if (viewModel.selectPathSet.isEmpty()) {
                toast("请选择删除的照片")
                return@setOnClickListener
            }
            AdRewardHelper.showAd(
                this@DraftAct, "download_inter"
            ) {
                bindDialog<DialogDeleteBinding> {
                    this.setWidthScale(.85f)
                    this.setLayout(R.layout.dialog_delete)
                    this.setOnBind { binding, dialog ->
                        binding.tvCancel.setOnClickListener {
                            dialog?.dismiss()
                        }
                        binding.tvDelete.setOnClickListener {

                            // Removes both the file and every database row with that exact path,
                            // so duplicate rows for one path all go.
                            viewModel.selectPathSet.forEach {
                                File(it).delete()
                                LitePal.where("path = ?", it)
                                    .find(ImageTypeDb::class.java).forEach {
                                        it.delete()
                                    }
                            }
                            viewModel.selectPathSet.clear()
                            viewModel.update()

                            dialog?.dismiss()
                            toast("删除成功")

                            // Counts all rows, not only the 200 shown; edit mode is left only when
                            // the table is empty.
                            val total = LitePal.findAll(ImageTypeDb::class.java).size

                            if (total == 0) {
                                viewModel.exitEditMode()
                            }
                        }
                    }
                }.show(this@DraftAct)


            }


        }
    }

    fun initSave() {
        vb.tvSave.setOnClickListener {

            AdRewardHelper.showAd(this@DraftAct, "download_inter") {
                runWithWritePermission(this@DraftAct) {
                    // Each selected path is decoded and saved on its own; a path that fails to
                    // decode yields null and is skipped.
                    viewModel.selectPathSet.forEachIndexed { index, path ->
                        val bitmap = BitmapFactory.decodeFile(path)

                        bitmap?.let {
                            viewModel.saveBitmap(it) {
                                // The toast fires from the callback for the last index in the
                                // set's iteration order. If that last path fails to decode, no
                                // toast appears.
                                if (index == viewModel.selectPathSet.size - 1) {
                                    toast("保存成功")
                                }
                            }
                        }

                    }
                }
            }

        }
    }

    fun initSelectImage() {
        vb.imgSelect.setOnClickListener {
            // The gallery opens only inside the permission requester's callback for
            // READ_EXTERNAL_STORAGE.
            with(PermissionRequester) {
                this@DraftAct.requestPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    "相关权限说明：获取存储空间权限\n" +
                            "用于获取相册图片,添加滤镜功能\n" +
                            "若拒绝该功能将无法使用", "授权失败"
                ) {
                    // One image at most; the result list is passed whole to ImgDecodeAct under the
                    // "modelList" key.
                    PictureSelector.create(this@DraftAct).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setImageEngine(ImageEngineProvider.create())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                startAct(ImgDecodeAct::class.java) {
                                    putExtras(
                                        Bundle().apply {
                                            putParcelableArrayList("modelList", result)
                                        }
                                    )
                                }

                            }

                            override fun onCancel() {
                            }
                        })
                }
            }

        }
    }


    /**
     * actionNext is handed to the requester as its trailing callback; the empty lambda before it
     * does nothing.
     */
    fun runWithWritePermission(context: FragmentActivity, actionNext: () -> Unit) {
        with(PermissionRequester) {
            context.requestPermissions(
                arrayListOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                "温馨提示:若需保存到相册请授予存储权限，若拒绝该功能将无法使用",
                "授权失败", {}) {
                actionNext()
            }
        }
    }


    /**
     * In edit mode, back leaves edit mode and keeps the screen open; a second press closes it.
     */
    override fun onBackPressed() {
        if (viewModel.isEditMode.value == true) {
            viewModel.exitEditMode()
            return
        }
        super.onBackPressed()
    }

    /**
     * Runs on every return to the foreground, so changes made in screens opened from here reach
     * the view model.
     */
    override fun onResume() {
        super.onResume()
        viewModel.update()
    }


    //按日期格式分组展示草稿图片
    fun obtainImages(pattern: String, type: Int) {
        // Reverses the query result before filtering, so groups and items follow the reversed row
        // order.
        val imagesTypeList = LitePal.limit(200).find(ImageTypeDb::class.java).toList().reversed().filter { db ->
                File(db.path).exists()
            }

        // mutableMapOf keeps insertion order, so the first row seen for a date key decides where
        // its group appears.
        val map = mutableMapOf<String, ArrayList<DraftImageModel>>()


        // Each model's isSelect is copied from selectPathSet at build time. A path in the set gets
        // a ticked icon until the list is rebuilt.
        imagesTypeList.forEachIndexed { index, it ->
            Logger.debug("images File--->: " + it.path + " " + toDateTimeString(it.time))
            val item = DraftImageModel(time = it.time, img = it.path, type = it.type)
            val list = map[formatTime(it.time, pattern)]
            if (list == null) {
                item.isSelect = viewModel.selectPathSet.contains(it.path)
                val imgs = arrayListOf(item)
                // Only the very first group gets the camera tile, a copy of its first item placed
                // in front of it with isCamera set.
                if (index == 0) imgs.add(
                    0, item.copy(isCamera = true)
                )
                map[formatTime(it.time, pattern)] = imgs
            } else {
                item.isSelect = viewModel.selectPathSet.contains(it.path)
                list.add(item)
            }
        }


        // Empty means no row with an existing file, which includes an empty table.
        viewModel.isEmptyData.value = map.isEmpty()


        // Clears the old titles and grids so a new tab or a refresh replaces them rather than
        // appending.
        vb.ll.removeAllViews()
        map.toList().forEach {

            val view = LayoutInflater.from(this@DraftAct).inflate(
                when (type) {
                    0 -> R.layout.view_draft_title_day
                    1 -> R.layout.view_draft_title_mon
                    2 -> R.layout.view_draft_title_year
                    3 -> R.layout.view_draft_title_all
                    else -> R.layout.view_draft_title_day
                }, null, false
            )
            when (type) {
                0 -> {
                    // A day key such as "y-m-d" splits into [y, m, d], giving tv_year y and tv_day
                    // "m/d"; a month key "y-m" gives y and m.
                    val split = it.first.split("-")

                    view.findViewById<TextView>(R.id.tv_year).text = split[0]

                    view.findViewById<TextView>(R.id.tv_day).text = "${split[1]}/${split[2]}"

                    view.findViewById<TextView>(R.id.tv_day).setFont("font.ttf")
                    view.findViewById<TextView>(R.id.tv_year).setFont("font.ttf")
                }

                1 -> {
                    val split = it.first.split("-")

                    view.findViewById<TextView>(R.id.tv_year).text = split[0]

                    view.findViewById<TextView>(R.id.tv_day).text = split[1]

                    view.findViewById<TextView>(R.id.tv_day).setFont("font.ttf")
                    view.findViewById<TextView>(R.id.tv_year).setFont("font.ttf")
                }

                // Type 3 matches no branch here, so its title layout is added without any text
                // set.
                2 -> {
                    val year = it.first

                    view.findViewById<TextView>(R.id.tv_year).text = year

                    view.findViewById<TextView>(R.id.tv_year).setFont("font.ttf")
                }
            }
            vb.ll.addView(view)

            // Each group gets its own RecyclerView stacked under its title; nested scrolling is
            // off so the grid does not scroll on its own.
            val recyclerView = RecyclerView(this@DraftAct).apply {
                this.isNestedScrollingEnabled = false
                isFocusable = false
                // Full width and wrapped height, so each grid grows to fit its rows.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            // The camera tile is a DraftImageModel like the rest, so one item layout and one
            // onBind serve both kinds.
            recyclerView.grid(3).setup {
                addType<DraftImageModel>(R.layout.item_draft_img)
                onBind {
                    val model = getModel<DraftImageModel>()
                    if (!model.isCamera) {
                        findView<View>(R.id.parent).let {
                            it.setCorner(8f)
                            it.setOnClickListener {

                                // Only an exact false opens the detail screen; a null edit-mode
                                // value takes the selection branch.
                                if (viewModel.isEditMode.value == false) {
                                    startAct(ImageDetailAct::class.java) {
                                        // The image path goes under the "patj" key, which the
                                        // detail screen must read with that same key.
                                        putExtra("patj", model.img)
                                    }
                                } else {
                                    // Toggles membership of this path; the tick icon changes only
                                    // once the grids are rebuilt from the set.
                                    if (viewModel.selectPathSet.contains(model.img)) {
                                        viewModel.selectPathSet.remove(model.img)
                                    } else {
                                        viewModel.selectPathSet.add(model.img)
                                    }
                                    viewModel.update()
                                }
                            }
                        }

                        findView<ImageView>(R.id.img).loadImage(model.img)

                        findView<TextView>(R.id.tv_type).text = model.type

                        // The overlay shows only in edit mode; img_front and fl_select share this
                        // visibility rule.
                        findView<View>(R.id.img_front).setGone(viewModel.isEditMode.value == false)
                    } else {
                        findView<View>(R.id.parent).let {
                            it.setCorner(8f)
                            it.setOnClickListener {
                                // After the ad the screen closes, unless edit mode is on, in which
                                // case the tap does nothing more.
                                AdRewardHelper.showAd(this@DraftAct, "shot_inter") {
                                    if (viewModel.isEditMode.value == true) {
                                        return@showAd
                                    }
                                    finish()
                                }
                            }
                        }

                        findView<View>(R.id.img_front).setGone(true)

                        findView<View>(R.id.tv_type).setGone(true)

                        findView<ImageView>(R.id.img).setImageResource(R.mipmap.ic_draft_camera)
                    }

                    // The selection mark is hidden outside edit mode and always hidden on the
                    // camera tile.
                    val flSelect = findView<ImageView>(R.id.fl_select)
                    flSelect.setGone(viewModel.isEditMode.value == false)
                    if (model.isCamera) {
                        flSelect.setGone(true)
                    }

                    if (model.isSelect) {
                        flSelect.setImageResource(R.mipmap.ic_draft_select)
                    } else {
                        flSelect.setImageResource(R.mipmap.ic_dratf_no_select)
                    }
                }
            }.models = it.second
            vb.ll.addView(recyclerView)
        }

        // Adds a 1px-wide, 102dp-tall blank view after the last grid, leaving empty space at the
        // bottom of the list.
        val view = View(this@DraftAct)
        view.layoutParams = ViewGroup.LayoutParams(1, dp2px(102))
        vb.ll.addView(view)
    }
}
