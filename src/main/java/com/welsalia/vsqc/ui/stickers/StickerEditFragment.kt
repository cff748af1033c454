/*
 * Edits one photo with an optional sticker and caption, then flattens them into a new PNG. Koin
 * passes the arguments to StickerEditViewModel, which reports loaded categories and stickers
 * through the StickerEditAction callbacks. List taps are posted on EventBus rather than handled
 * here, and only StickerSelectedEvent comes back to this fragment. save() reads stickerPath and
 * inputText, draws both onto a copy of the photo, writes the file, records it, stores a template
 * and moves to the finish screen.
 */
package com.welsalia.vsqc.ui.stickers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.Router
import com.welsalia.common.AhzyLib
import com.welsalia.common.util.AdPolicy
import com.welsalia.vsqc.BR
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.FragmentStickerEditBinding
import com.welsalia.vsqc.db.ImageTypeDb
import com.welsalia.vsqc.db.StickerBean
import com.welsalia.vsqc.db.StickerTemplateBean
import com.welsalia.vsqc.ui.act.BuyAct
import com.welsalia.vsqc.ui.act.SaveFinishAct
import com.welsalia.vsqc.ui.base.MYBaseFragment
import event.ChangeStickerResourceTypeIdEvent
import event.SelectStickerInfoEvent
import event.StickerSelectedEvent
import kotlinx.coroutines.launch
import listener.OnItemClickListener
import model.StickerType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import toast.ToastUtils
import java.io.File

/** The sticker editor: the photo with a sticker and a text over it; saves the template and the picture. */
class StickerEditFragment : MYBaseFragment<FragmentStickerEditBinding, StickerEditViewModel>(),
    StickerEditViewModel.StickerEditAction {

    companion object {
        /** bundle: intent_photo_path, intent_sticker_template_data, intent_single_material_type_id. */
        fun start(any: Any, bundle: Bundle) {
            Router.route(any).build(bundle).navigation(StickerEditFragment::class.java)
        }
    }

    /**
     * Built lazily on first access with this fragment's arguments, so the keys named in start()
     * reach the view model.
     */
    override val viewModel: StickerEditViewModel by viewModel { parametersOf(arguments) }

    /** Drawable name of the placed sticker. */
    var stickerPath: String? = null
        /**
         * Only placeSticker writes it, which keeps the shown sticker and the one save() draws in
         * step.
         */
        private set

    // Index 0 of both lists is the placeholder: "more" opens the sticker center, "none" removes the sticker.
    private val typeAdapter = object : CommonAdapter<StickerType>(ListHelper.getSimpleItemCallback(), BR.viewModel,
        onItemClickListener = OnItemClickListener { _, _, item, position ->
            if (position == 0) StickersCenterFragment.start(this, true)
            else EventBus.getDefault().post(ChangeStickerResourceTypeIdEvent(item.id!!))
        }) {
        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_sticker_type
    }

    private val stickerAdapter = object : CommonAdapter<StickerBean>(ListHelper.getSimpleItemCallback(), BR.viewModel,
        onItemClickListener = OnItemClickListener { _, _, item, position ->
            if (position == 0) placeSticker(null)
            // VIP-only stickers need an active membership, as in the album list.
            else if (item.vip == 1 && AdPolicy.isVipModeOn() && !AhzyLib.isVip(requireContext())) {
                // All three checks must hold to block a tap: a vip sticker with VIP mode off is
                // posted like any other. A blocked tap shows a toast and opens the VIP page
                // without placing anything.
                ToastUtils.showShort("请先开通VIP，才能使用全部贴纸~")
                BuyAct.start(this, false)
            } else EventBus.getDefault().post(SelectStickerInfoEvent(item.path!!))
        }) {
        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_sticker_slayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription spans the fragment's whole life, from onCreate to onDestroy, not just
        // the view's.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.headerLayout.setOnLeftImageViewClickListener { activity?.finish() }
        binding.tvSave.setOnClickListener { save() }
        binding.rvTypes.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvTypes.adapter = typeAdapter
        binding.rvStickers.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvStickers.adapter = stickerAdapter
        viewModel.photoPath?.let { binding.ivPhoto.setImageBitmap(BitmapFactory.decodeFile(it)) }
        // inputText is the single source: the edit box writes it and this observer mirrors it into
        // the overlay, so save() draws what the overlay shows.
        viewModel.inputText.observe(viewLifecycleOwner) { binding.tvText.text = it }
        binding.etText.doAfterTextChanged { viewModel.inputText.value = it.toString() }
        // Runs after the text listener is attached, so setText also refills inputText.
        viewModel.templateBean?.let {
            placeSticker(it.stickerPath)
            binding.etText.setText(it.text)
        }
        viewModel.setViewModelAction(this)
        lifecycleScope.launch {
            // Opened with a sticker's id (from the sticker center): place it and show its category.
            viewModel.mainApi.getSticker(viewModel.materialTypeId)?.let {
                // The sticker's category id replaces materialTypeId before loadStickers is called.
                viewModel.materialTypeId = it.typeId
                placeSticker(it.path)
            }
            viewModel.loadStickers()
        }
    }

    /**
     * null hides the sticker view and clears its image; a drawable name shows it.
     */
    private fun placeSticker(name: String?) {
        stickerPath = name
        binding.ivSticker.setStickerImage(name)
        binding.ivSticker.isVisible = name != null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStickerSelected(event: StickerSelectedEvent) {
        // Without a path, the sticker is looked up by id; no match gives placeSticker(null), which
        // removes the current sticker.
        if (event.path != null) placeSticker(event.path)
        else lifecycleScope.launch { placeSticker(viewModel.mainApi.getSticker(event.id)?.path) }
    }

    override fun onStickerListLoaded() = typeAdapter.submitList(viewModel.stickerListData.value)

    override fun onStickerListFailed() {}

    override fun onStickerBeansLoaded() = stickerAdapter.submitList(viewModel.stickerBeansData.value)

    override fun onStickerBeansFailed() {}

    override fun onStickerUrlSelected(url: String) = placeSticker(url)

    /**
     * Flags only the matching category, records its index, publishes it as selected, redraws all
     * rows and reloads the sticker beans. For example, ids 1, 5, 9 with resourceId 5 give flags
     * false, true, false and index 1.
     */
    override fun onResourceTypeChanged(resourceId: Long) {
        val types = viewModel.stickerListData.value.orEmpty()
        types.forEach { it.selected.set(it.id == resourceId) }
        viewModel.selectedIndex = types.indexOfFirst { it.id == resourceId }
        viewModel.selectedStickerData.value = types[viewModel.selectedIndex]
        typeAdapter.notifyDataSetChanged()
        viewModel.loadStickerBeans()
    }

    /** Draws the sticker (a third of the width, centred) and the text (near the bottom) onto the photo. */
    private fun save() {
        // With no photoPath, or a file that fails to decode, save() ends with nothing written and
        // the screen left open.
        val photoPath = viewModel.photoPath ?: return
        // Canvas needs a mutable bitmap, and decodeFile returns an immutable one by default.
        val picture = BitmapFactory.decodeFile(photoPath)?.copy(Bitmap.Config.ARGB_8888, true) ?: return
        val canvas = Canvas(picture)
        stickerPath?.let { name ->
            val size = picture.width / 3
            ContextCompat.getDrawable(requireContext(), resources.getIdentifier(name, "drawable", requireContext().packageName))?.apply {
                // A centred square a third of the width wide: on 1200x1600, size is 400 and bounds
                // are 400,600 to 800,1000.
                setBounds((picture.width - size) / 2, (picture.height - size) / 2, (picture.width + size) / 2, (picture.height + size) / 2)
                draw(canvas)
            }
        }
        val text = viewModel.inputText.value.orEmpty()
        // Centred, with its baseline at 90% of the height and its size a twelfth of the width: on
        // 1200x1600, that is 100px text at y 1440.
        canvas.drawText(text, picture.width / 2f, picture.height * 0.9f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = picture.width / 12f
            textAlign = Paint.Align.CENTER
        })
        // The same millisecond value names the file and goes into the ImageTypeDb record.
        val time = System.currentTimeMillis()
        val file = File(requireContext().getExternalFilesDir("images"), "$time.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        ImageTypeDb(time, file.absolutePath, "贴纸").save()
        // The toast and navigation wait until saveTemplate finishes.
        lifecycleScope.launch {
            viewModel.saveTemplate(StickerTemplateBean(photoPath, stickerPath, text, file.absolutePath))
            ToastUtils.showShort("保存成功")
            startActivity(Intent(requireContext(), SaveFinishAct::class.java))
            activity?.finish()
        }
    }
}
