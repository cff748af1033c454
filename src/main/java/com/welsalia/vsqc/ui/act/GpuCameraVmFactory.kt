/*
 * Creates a new GpuCameraVM on each call and serves as a no-argument factory lambda.
 */
package com.welsalia.vsqc.ui.act

import com.welsalia.vsqc.utils.gpu.GpuCameraVM

internal object GpuCameraVmFactory : () -> GpuCameraVM {
    override fun invoke(): GpuCameraVM {
        return GpuCameraVM()
    }
}
