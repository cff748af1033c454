/*
 * Returns the same layout id for every item and position.
 */
package com.welsalia.vsqc.ui.act

internal class StickerTypeBinderFirst(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(item: Any, position: Int): Int {
        return layout
    }
}
