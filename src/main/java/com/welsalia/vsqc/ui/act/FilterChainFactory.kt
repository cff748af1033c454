/*
 * Builds a new GPUImage filter group on every call, holding just one alpha-blend filter. Because
 * it is a singleton that implements a no-argument function type, it can be passed wherever a
 * lambda producing the group is expected.
 */
package com.welsalia.vsqc.ui.act

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import java.util.LinkedList

internal object FilterChainFactory : () -> GPUImageFilterGroup {
    override fun invoke(): GPUImageFilterGroup {
        val filters: MutableList<GPUImageFilter> = LinkedList()
        // The group starts with a single GPUImageAlphaBlendFilter whose value is 0.0f.
        filters.add(GPUImageAlphaBlendFilter(0.0f))
        return GPUImageFilterGroup(filters)
    }
}
