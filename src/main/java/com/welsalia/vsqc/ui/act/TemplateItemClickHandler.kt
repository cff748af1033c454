/*
 * On a template item tap, reads the item's model as TemplateData and hands it with the activity to
 * TemplatePreviewFragment.start.
 */
package com.welsalia.vsqc.ui.act

import com.welsalia.vsqc.db.TemplateData
import com.welsalia.vsqc.ui.template.TemplatePreviewFragment
import com.drake.brv.BindingAdapter.BindingViewHolder

internal class TemplateItemClickHandler(
    private val act: MainAct,
) : (BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingViewHolder, id: Int) {
        val templateData = holder.getModel<TemplateData>()
        //进入模板预览大图界面
        TemplatePreviewFragment.start(act, templateData)
    }
}
