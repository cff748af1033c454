package com.welsalia.vsqc.ui.dto

import java.io.Serializable

/** A titled entry: the page it opens in the app ([target]) and an optional web [link]. */
data class RyLjTitleDTO(val title: String, private val page: Class<*>, val link: String = "") : Serializable {
    fun target(): Class<*> = page
}
