/*
 * Hands the activity's current filter back to its filterChange method.
 */
package com.welsalia.vsqc.ui.act

class ShowMessageAction(
    private val act: MainAct,
) : () -> Unit {
    override fun invoke() {
        act.filterChange(
            act.filter,
            ""
        )
    }
}
