/*
 * Lists picked media as image tiles, each with a delete control that edits a shared LiveData list.
 * Items are diffed by id and then by equality. Each bind loads the media path with Glide and wires
 * the delete button. Deleting removes the item from the list held in mediaList, sets that same
 * list back to notify observers, and animates the row out.
 */
package com.welsalia.vsqc.ui.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.list.ItemCallbackWithData
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.ItemMontageImageBinding
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia

class MontageAdapter(private val mediaList: MutableLiveData<MutableList<LocalMedia>>) : CommonAdapter<LocalMedia>(object : ItemCallbackWithData<LocalMedia>() {
    override fun areItemsTheSame(oldItem: LocalMedia, newItem: LocalMedia): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LocalMedia, newItem: LocalMedia): Boolean {
        return oldItem == newItem
    }
}, 10) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_montage_image
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemMontageImageBinding
        val item = getItem(position)
        Glide.with(binding.itemImage).load(item.path).into(binding.itemImage)
        binding.montageDelete.setOnClickListener {
            // The same list object is set back as the value so observers fire; if the value is
            // null, nothing is removed and observers receive null.
            val data = mediaList.value
            data?.remove(item)
            mediaList.value = data
            // adapterPosition is read at click time rather than using the bound position, because
            // earlier deletions may have shifted rows.
            notifyItemRemoved(holder.adapterPosition)
        }
    }
}
