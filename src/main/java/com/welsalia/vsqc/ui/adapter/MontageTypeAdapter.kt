/*
 * Lists layout choices and tracks the selected one in a shared LiveData. Items are diffed by id
 * and then by equality. The same LiveData is bound into each item layout as the config variable,
 * and clicking an item stores it there as the current selection.
 */
package com.welsalia.vsqc.ui.adapter

import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.list.ItemCallbackWithData
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.vsqc.BR
import com.welsalia.vsqc.R
import com.welsalia.vsqc.db.LayoutConfig

class MontageTypeAdapter(private val currentConfigLiveData: MutableLiveData<LayoutConfig>) : CommonAdapter<LayoutConfig>(object : ItemCallbackWithData<LayoutConfig>() {
    override fun areItemsTheSame(oldItem: LayoutConfig, newItem: LayoutConfig): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LayoutConfig, newItem: LayoutConfig): Boolean {
        return oldItem == newItem
    }
}, 10, extraVariables = mapOf(BR.config to currentConfigLiveData), onItemClickListener = { itemView, view, item, position ->
    currentConfigLiveData.value = item
}) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_montage_type
    }
}
