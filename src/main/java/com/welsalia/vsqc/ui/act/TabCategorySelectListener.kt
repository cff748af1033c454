/*
 * On a category tab selection, filters the view model's templates by the id of the first selected
 * tab.
 */
package com.welsalia.vsqc.ui.act

import tab.TabCategoryItem

internal class TabCategorySelectListener(
    private val act: MainAct,
    private val tabCategoryData: List<TabCategoryItem>
) : (Int, List<Int>, Boolean, Boolean) -> Unit {
    override fun invoke(
        firstIndex: Int,
        selectIndexList: List<Int>,
        lastIndex: Boolean,
        isSelected: Boolean
    ) {
        // first() throws on an empty selection list.
        act.mViewModel.filterTemplates(tabCategoryData[selectIndexList.first()].id)
    }
}
