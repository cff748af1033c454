/*
 * Holds the state of a sticker editing screen, seeded from launch Bundle extras: a material type
 * id, a photo path and an optional template. loadStickers fetches the sticker categories, selects
 * one and then calls loadStickerBeans, which fetches the stickers of that category. Both methods
 * put a blank placeholder at position 0 and publish the list through LiveData. Results, failures
 * and event-bus events are passed to the StickerEditAction given to setViewModelAction, so it
 * should be set before loading: callbacks made while it is null are dropped.
 */
package com.welsalia.vsqc.ui.stickers

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.Subscribe
import com.welsalia.vsqc.db.StickerBean
import com.welsalia.vsqc.db.StickerTemplateBean
import com.welsalia.vsqc.ui.base.MYBaseViewModel
import com.welsalia.vsqc.utils.FileTypeUtil
import com.google.gson.Gson
import event.ChangeStickerResourceTypeIdEvent
import event.SelectStickerInfoEvent
import log.Logger
import model.StickerType
import org.greenrobot.eventbus.ThreadMode
import repository.StickerRepository

class StickerEditViewModel(
    app: Application,
    val mainApi: StickerRepository,
    bundle: Bundle
) : MYBaseViewModel(app) {

    //动作
    private var viewModelAction: StickerEditAction? = null
    /**
     * Category id to preselect; 0 when the Bundle lacks it.
     */
    var materialTypeId = 0L //默认选中的资源下标
    val stickerListData = MutableLiveData<List<StickerType>>() //资源列表刷新信号
    val selectedStickerData = MutableLiveData<StickerType>() //选中资源
    /**
     * Position in the stickerListData list, counting the placeholder at 0; -1 until loadStickers
     * picks a category.
     */
    var selectedIndex = -1          //资源下标
    var photoPath: String? = null
    var inputText = MutableLiveData("")//输入文字刷新数据
    var stickerBeansData = MutableLiveData<List<StickerBean>>()//资源列表刷新信号
    var templateData = MutableLiveData(StickerTemplateBean())//模板刷新
    val templateBean: StickerTemplateBean? //模板道具
    var visibleData = MutableLiveData(true) //界面显示
    var loadingData = MutableLiveData(false) //界面显示
    var saveEnabledData = MutableLiveData(false) //保存按钮显示
    var changedData = MutableLiveData(false) //保存按钮显示

    interface StickerEditAction {
        fun onStickerListLoaded()
        fun onStickerListFailed()
        fun onStickerBeansLoaded()
        fun onStickerUrlSelected(url: String)
        fun onResourceTypeChanged(resourceId: Long)
        fun onStickerBeansFailed()
    }

    init {
        materialTypeId = bundle.getLong("intent_single_material_type_id", 0L)
        photoPath = bundle.getString("intent_photo_path")
        templateBean =
            bundle.getParcelable("intent_sticker_template_data")
        templateBean?.let { template ->
            templateData.apply {
                value = template
            }
            // With a template present, a bundle path that fails FileTypeUtil.isValidPath is
            // replaced by the template's photoPath; without a template the bundle path is kept as
            // it is.
            photoPath = if (FileTypeUtil.isValidPath(photoPath)) {
                photoPath
            } else {
                templateData.value!!.photoPath
            }
        }
    }

    fun setViewModelAction(viewModelAction: StickerEditAction) {
        this.viewModelAction = viewModelAction
    }

    fun loadStickers() {
        execute {
            mainApi.getStickerTypeList(materialTypeId)
        }.onSuccess {
            val stickerList = mutableListOf<StickerType>()
            // The placeholder at position 0 puts each real category one index after its position
            // in the response.
            stickerList.add(StickerType())
            // With materialTypeId 7 and a response of ids 3 and 7, the list is placeholder, 3, 7,
            // and id 7 is flagged with selectedIndex 2. If several entries match, each one is
            // flagged and the last becomes the selection.
            it?.forEachIndexed { index, deco ->
                val idx = index + 1
                deco.id?.takeIf {
                    it == materialTypeId
                }?.run {
                    deco.selected.set(true)
                    selectedStickerData.value = deco
                    selectedIndex = idx
                }
                stickerList.add(deco)
            }
            Logger.d("默认选择的索引：${selectedIndex}")
            Logger.d(Gson().toJson(stickerList))
            // 第 0 项是占位项，默认选中第一个真实分类
            if (selectedIndex == -1 && stickerList.isNotEmpty() && stickerList.size > 1) {
                selectedStickerData.value = stickerList[1]
                stickerList[1].selected.set(true)
                selectedIndex = 1
            }
            stickerListData.value = stickerList
            viewModelAction?.onStickerListLoaded()
            // Chained here so the sticker request uses the category just selected; before any
            // selection exists there is no category id to send.
            loadStickerBeans()
        }.onError {
            viewModelAction?.onStickerListFailed()
        }

    }


    //通过贴纸分类id请求具体的贴纸画质资源
    fun loadStickerBeans() {
        execute {
            // With no selected category the block yields null, and a null result adds nothing,
            // which leaves only the placeholder bean.
            selectedStickerData.value?.id?.let {
                mainApi.getStickerList(it.toLong())
            }
        }.onSuccess {
            val stickerBeans = mutableListOf<StickerBean>()
            // Blank entry at position 0, matching the placeholder category in loadStickers.
            stickerBeans.add(StickerBean())
            it?.forEach { deco ->
                stickerBeans.add(deco)
            }
            stickerBeansData.value = stickerBeans
            viewModelAction?.onStickerBeansLoaded()
        }.onError {
            viewModelAction?.onStickerBeansFailed()
        }
    }


    /**
     * EventBus delivers this on the main thread; the URL goes to the action unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectStickerInfoEvent(selectStickerInfoEvent: SelectStickerInfoEvent) {
        viewModelAction?.onStickerUrlSelected(selectStickerInfoEvent.url)
    }

    override fun useEventBus(): Boolean = true  // 是否需要事件总线

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateChangeIndexEvent(
        changeStickerResourceTypeIdEvent: ChangeStickerResourceTypeIdEvent
    ) {
        viewModelAction?.onResourceTypeChanged(changeStickerResourceTypeIdEvent.resourceTypeId)
    }


    /**
     * Suspends until the repository save finishes; it leaves templateData and the LiveData flags
     * untouched.
     */
    suspend fun saveTemplate(templateBean: StickerTemplateBean) {
        mainApi.saveStickerTemplate(
            templateBean
        )


    }
}
