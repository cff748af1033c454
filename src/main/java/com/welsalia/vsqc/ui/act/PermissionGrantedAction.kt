/*
 * On grant, records sp_permission as true, starts the camera into the GPU image view, then
 * observes the activity lifecycle.
 */
package com.welsalia.vsqc.ui.act

import util.SharedPrefs

internal class PermissionGrantedAction(
    private val act: MainAct
) : () -> Unit {
    override fun invoke() {
        SharedPrefs.put(act, "sp_permission", true)
        act.gpuCameraVM.startCamera(act, act.mViewBinding.gpuimage)
        act.lifecycle.addObserver(act.gpuCameraVM)
    }
}
