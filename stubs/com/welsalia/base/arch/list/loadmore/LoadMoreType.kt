// Stand-in for com.welsalia.base.arch.list.loadmore.LoadMoreType of the maker's SDK.
package com.welsalia.base.arch.list.loadmore

enum class LoadMoreType { NONE }
