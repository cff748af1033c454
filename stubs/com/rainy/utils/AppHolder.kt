// Stand-in for the com.rainy.utils app holders of the maker's helper library: the Application sets each once at start.
package com.rainy.utils

import android.app.Application
import android.content.Context

object AppHolder {
    private lateinit var app: Application
    fun init(app: Application) { this.app = app }
    fun getApp(): Application = app
}

object AppContext {
    private lateinit var context: Context
    fun init(context: Context) { this.context = context.applicationContext }
    fun get(): Context = context
}

object Utils {
    private lateinit var app: Application
    fun init(app: Application) { this.app = app }
    fun getApp(): Application = app
}
