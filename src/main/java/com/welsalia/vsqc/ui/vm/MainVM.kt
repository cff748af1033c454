/*
 * Builds catalogs of template and image drawables when the view model is constructed, by turning
 * generated names into resource ids, and publishes per-tab slices of them through LiveData. The
 * init block fills templateMap and imageMap first. After that, filterTemplates and
 * filterImagesByTab read a map and push the chosen list into templateList or imageList. Stickers
 * come from the repository through execute into stickerList. Each PositionEvent is passed to the
 * single listener set with setPositionListener. actionDialog must be assigned before toggleLight
 * runs.
 */
package com.welsalia.vsqc.ui.vm

import android.app.Application
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData

import com.welsalia.vsqc.R
import com.welsalia.vsqc.db.ImageBean
import com.welsalia.vsqc.db.StickerTemplateBean
import com.welsalia.vsqc.db.TemplateData
import com.welsalia.vsqc.ui.act.DraftAct
import com.welsalia.vsqc.ui.base.MYBaseViewModel
import com.welsalia.vsqc.utils.DraftUtils

import repository.StickerRepository

import event.PositionEvent

import launcher.launchActivity

import com.rainy.ktx.getSpBoolean

import tab.TabCategoryItem
import tab.TabDataItem

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainVM(app: Application, val mainApi: StickerRepository) : MYBaseViewModel(app) {

    companion object {
        @BindingAdapter("bindTakePhotoCountDownTxt")
        @JvmStatic
        fun setCountDownText(textView: TextView, countDown: Int) {
            // Each call sets the number, drops any running animation, and then plays a one-second
            // grow-and-fade about the view's center. fillAfter keeps the view at 1.5x scale and
            // 0.2 alpha when the animation ends.
            textView.text = countDown.toString()

            textView.clearAnimation()
            //放大并淡出，透明度1——0.2
            val set = AnimationSet(true)
            val scaleAnimation = ScaleAnimation(
                1.0f,
                1.5f,
                1.0f,
                1.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            val alphaAnimation = AlphaAnimation(1f, 0.2f)
            set.addAnimation(scaleAnimation)
            set.addAnimation(alphaAnimation)
            set.duration = 1000L
            set.fillAfter = true

            textView.startAnimation(set)
        }
    }

    interface PositionListener {
        fun onPositionChanged(position: Int)
    }
    /**
     * Calling toggleLight (the filter button) before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionDialog: () -> Unit
    private var actionListener:PositionListener ?=null

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setPositionListener(action: PositionListener) {
        actionListener = action
    }

    fun toggleLight() {
        actionDialog.invoke()
    }

    val templateMap = mutableMapOf<String, List<TemplateData>>()

    /**
     * The loop tries ids 1 through qty, so the returned list may be shorter than qty. Its order
     * follows id.
     */
    private fun buildTemplates(categoryId: String, qty: Int): List<TemplateData> {
        val list = mutableListOf<TemplateData>()
        (1..qty).forEach { id ->
            val cover = "img_cover" + "_${categoryId}" + "_${id}"
            // For categoryId "chuntian" and id 5, this gives "img_template_chuntian_5", and the
            // cover is "img_cover_chuntian_5".
            val template = "img_template" + "_${categoryId}" + "_${id}"

            val coverId = getContext().resources.getIdentifier(cover, "drawable", getContext().packageName)
            val templateId =
                getContext().resources.getIdentifier(template, "drawable", getContext().packageName)

            // The check uses the numeric id, not the position in the list. With qty 12, ids 1 and
            // 2 are free and ids 3 to 12 are VIP, even if an earlier id was skipped.
            val isVip = id > 2


            // getIdentifier returns 0 for a name it cannot find. An id is kept only when both its
            // cover and its template resolve.
            if (coverId != 0 && templateId != 0) {
                list.add(TemplateData(categoryId, coverId, templateId, isVip))
            }
        }
        return list
    }

    /**
     * Each tab id here matches a key that loadTemplateData puts in templateMap, including "all",
     * "zuixin" and "remen".
     */
    fun buildTemplateCategories(): List<TabCategoryItem> {
        return mutableListOf(
            TabCategoryItem("all", "全部"),
            TabCategoryItem("zuixin", "最新"),
            TabCategoryItem("remen", "热门"),
            TabCategoryItem("chuntian", "春天"),
            TabCategoryItem("daxue", "大雪"),
            TabCategoryItem("guofeng", "国风"),
            TabCategoryItem("xiatian", "夏天"),
            TabCategoryItem("xinnian", "新年")
        )
    }

    val isChange = MutableLiveData(1)

    val isShowChange = MutableLiveData(false)


    val templateList = MutableLiveData<List<TemplateData>>()

    var actionImage = MutableLiveData<Int>(R.mipmap.ic_cr1)

    /**
     * An empty id falls back to "all". An id with no entry in the map publishes an empty list
     * rather than null.
     */
    fun filterTemplates(categoryId: String) {
        val data = if (categoryId.isEmpty()) {
            templateMap["all"].orEmpty()
        } else {
            templateMap[categoryId].orEmpty()
        }
        templateList.value = data
    }

    val imageMap = mutableMapOf<String, List<ImageBean>>()

    val imageList = MutableLiveData<List<ImageBean>>()

    val isAction = MutableLiveData(false)
    val isShowImg = MutableLiveData(false)

    val oimg= MutableLiveData<Int>()

    /**
     * The preference is read once, at construction, and is not refreshed afterwards.
     */
    val sp= MutableLiveData<Boolean>(app.getSpBoolean("sp_permission"))
    val isTemplate=MutableLiveData<Boolean>(false)

    fun openAlbum(){
        DraftUtils.prepare()
        launchActivity(DraftAct::class.java)
    }

    /**
     * Seven keys, each with up to 8 resolved images. The "all" list joins them in the same order
     * as the tabs from buildImageCategories.
     */
    private fun loadImageData() {
        val allData = mutableListOf<ImageBean>()
        val caodi = buildImageBeans("caodi", 8)
        val haibian = buildImageBeans("haibian", 8)
        val jiepai = buildImageBeans("jiepai", 8)
        val shanshui = buildImageBeans("shanshui", 8)
        val sr = buildImageBeans("sr", 8)

        val cafei = buildImageBeans("cf", 8)
        val ct = buildImageBeans("ct", 8)

        imageMap["caodi"] = caodi
        imageMap["haibian"] = haibian
        imageMap["jiepai"] = jiepai
        imageMap["shanshui"] = shanshui
        imageMap["sr"] = sr
        imageMap["cf"] = cafei
        imageMap["ct"] = ct

        allData.addAll(caodi)
        allData.addAll(haibian)
        allData.addAll(jiepai)
        allData.addAll(shanshui)
        allData.addAll(sr)
        allData.addAll(cafei)
        allData.addAll(ct)

        imageMap["all"] = allData
    }

    /**
     * For key "caodi" and id 3, this looks up drawable "ic_action_caodi_3". Ids that do not
     * resolve are left out.
     */
    fun buildImageBeans(key: String, qty: Int): List<ImageBean> {
        val list = mutableListOf<ImageBean>()
        (1..qty).forEach { id ->
            val resId = getContext().resources.getIdentifier(
                "ic_action_${key}_${id}",
                "drawable",
                getContext().packageName
            )

            if (resId != 0) {
                list.add(ImageBean(key, resId))
            }
        }
        return list
    }

    /**
     * The categories use different counts, for example 13 for daxue and 9 for xiatian. Ids past
     * the last drawable that exists simply resolve to 0 and are dropped.
     */
    private fun loadTemplateData() {
        val all = mutableListOf<TemplateData>()
        val chuntian = buildTemplates("chuntian", 12)
        val daxue = buildTemplates("daxue", 13)
        val guofeng = buildTemplates("guofeng", 12)
        val xiatian = buildTemplates("xiatian", 9)
        val xinnian = buildTemplates("xinnian", 13)


        templateMap["chuntian"] = chuntian
        templateMap["daxue"] = daxue
        templateMap["guofeng"] = guofeng
        templateMap["xiatian"] = xiatian
        templateMap["xinnian"] = xinnian

        all.addAll(xiatian)
        all.addAll(xinnian)
        all.addAll(daxue)
        all.addAll(chuntian)
        all.addAll(guofeng)

        // 每个分类取前两个作为最新，后两个作为热门
        val xin = mutableListOf<TemplateData>()
        val remen = mutableListOf<TemplateData>()
        // At this point the map holds only the five category keys, in insertion order. "all",
        // "remen" and "zuixin" are added after the loop so that it does not read them. A category
        // of 12 gives indices 0 and 1 to xin, and 11 then 10 to remen. With exactly 3 items, index
        // 1 goes into both lists. Categories with 2 or fewer items add nothing.
        templateMap.keys.forEach { type ->
            templateMap[type]?.let { templates ->
                if (templates.size > 2) {
                    xin.add(templates[0])
                    xin.add(templates[1])
                    remen.add(templates[templates.size - 1])
                    remen.add(templates[templates.size - 2])
                }
            }
        }

        templateMap["all"] = all
        templateMap["remen"] = remen
        templateMap["zuixin"] = xin

    }

    /**
     * This follows the same fallback rules as filterTemplates: empty means "all", and an unknown
     * key gives an empty list.
     */
    fun filterImagesByTab(categoryId: String) {
        val data = if (categoryId.isEmpty()) {
            imageMap["all"].orEmpty()
        } else {
            imageMap[categoryId].orEmpty()
        }
        imageList.value = data
    }

    fun buildImageCategories(): List<TabDataItem> {
        return mutableListOf(
            TabDataItem("all", "全部"),
            TabDataItem("caodi", "草地"),
            TabDataItem("haibian", "海边"),
            TabDataItem("jiepai", "街拍"),
            TabDataItem("shanshui", "山水"),
            TabDataItem("sr", "生日"),
            TabDataItem("cf", "咖啡馆"),
            TabDataItem("ct", "餐厅")
        )
    }

    val timingType = MutableLiveData(0)

    val lightOn = MutableLiveData(false)

    val oCountDownStatus=MutableLiveData(false)

    //模板列表

    fun loadData() {
        // The repository result is cast to a MutableList of StickerTemplateBean and published only
        // on success.
        execute(request = { mainApi.loadStickers() }).onSuccess { loadList ->
            stickerList.value = loadList as MutableList<StickerTemplateBean>
        }
    }

    val stickerList = MutableLiveData<List<StickerTemplateBean>>()

    val oTakeCountDown =MutableLiveData(0)

    /**
     * Events are delivered on the main thread and are ignored while no listener is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PositionEvent) {
        actionListener?.onPositionChanged(event.position)
    }

    val isWangGeSelect = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Kotlin runs initializers in textual order. This block sits below the map declarations, so
     * both maps already exist when it fills them.
     */
    init {
        loadImageData()
        loadTemplateData()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
