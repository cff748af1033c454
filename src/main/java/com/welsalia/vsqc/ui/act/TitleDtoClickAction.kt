/*
 * Passes the title's link and the activity to PageNavigator.open when invoked.
 */
package com.welsalia.vsqc.ui.act

import com.welsalia.vsqc.ui.dto.RyLjTitleDTO
import navigation.PageNavigator

internal class TitleDtoClickAction(
    private val dto: RyLjTitleDTO,
    private val act: MainAct
) : () -> Unit {
    override fun invoke() {
        PageNavigator.open(dto.link, act)
    }
}
