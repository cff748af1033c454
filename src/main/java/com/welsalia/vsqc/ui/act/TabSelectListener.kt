/*
 * On a tab selection, filters the view model's images by the id of the first selected tab.
 */
package com.welsalia.vsqc.ui.act

import tab.TabDataItem

internal class TabSelectListener(
    private val act: MainAct,
    private val tabData: List<TabDataItem>
) : (Int, List<Int>, Boolean, Boolean) -> Unit {
    override fun invoke(
        firstIndex: Int,
        selectIndexList: List<Int>,
        lastIndex: Boolean,
        isSelected: Boolean
    ) {
        // first() throws on an empty selection list.
        act.mViewModel.filterImagesByTab(tabData[selectIndexList.first()].id)
    }
}
