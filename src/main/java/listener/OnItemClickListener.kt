package listener

import android.view.View

/** Click on a list item: the item's root view, the clicked view, the item and its position. */
fun interface OnItemClickListener<T> {
    fun onItemClick(itemHostView: View, itemView: View, data: T, position: Int)
}
