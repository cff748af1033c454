/*
 * Ignores item and position and always yields the stored layout id.
 */
package com.welsalia.vsqc.ui.act

internal class StickerTypeBinderSecond(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(item: Any, position: Int): Int {
        return layout
    }
}
