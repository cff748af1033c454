package com.welsalia.vsqc.ui.act

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter as AlphaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter as FilterEffect
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup as FilterGroup
import java.util.LinkedList

internal object FilterChainFactory : () -> FilterGroup {
    override fun invoke(): FilterGroup {
        val filters: MutableList<FilterEffect> = LinkedList()
        // The group starts with a single AlphaFilter whose value is 0.0f.
        filters.add(AlphaFilter(0.0f))
        return FilterGroup(filters)
    }
}
