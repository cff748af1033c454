package com.welsalia.vsqc.ui.act

import filter.AlphaFilter
import filter.FilterEffect
import filter.FilterGroup
import java.util.LinkedList

internal object FilterChainFactory : () -> FilterGroup {
    override fun invoke(): FilterGroup {
        val filters: MutableList<FilterEffect> = LinkedList()
        // The group starts with a single AlphaFilter whose value is 0.0f.
        filters.add(AlphaFilter(0.0f))
        return FilterGroup(filters)
    }
}
