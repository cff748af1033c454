package com.welsalia.vsqc.db

import java.io.Serializable

/** A template of the camera's template list: category, cover and full-image drawables, VIP-only flag. */
data class TemplateData(val categoryId: String, val coverRes: Int, val templateRes: Int, val isVip: Boolean) : Serializable
