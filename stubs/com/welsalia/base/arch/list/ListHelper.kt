// Stand-in for com.welsalia.base.arch.list (ItemCallbackWithData, ListHelper) of the maker's SDK.
package com.welsalia.base.arch.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

abstract class ItemCallbackWithData<T> : DiffUtil.ItemCallback<T>()

object ListHelper {
    /** Items are the same when equal. */
    fun <T : Any> getSimpleItemCallback(): ItemCallbackWithData<T> = object : ItemCallbackWithData<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
