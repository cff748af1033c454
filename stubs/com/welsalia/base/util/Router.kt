// Stand-in for com.welsalia.base.util.Router of the maker's SDK: builds an intent from a caller (activity, fragment or
// context) and starts an Activity, or hosts a Fragment class in FragmentAttachActivity.
package com.welsalia.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.welsalia.vsqc.ui.act.FragmentAttachActivity
import java.io.Serializable

class Router private constructor(private val from: Any) {
    private val extras = Bundle()
    private var requestCode = -1
    private var flags = 0

    companion object {
        const val EXTRA_FRAGMENT = "router_fragment"
        const val EXTRA_ARGS = "router_args"

        fun with(any: Any) = Router(any)
        fun from(any: Any) = Router(any)
        fun route(any: Any) = Router(any)
    }

    fun putExtra(key: String, value: Any?) = apply {
        when (value) {
            null -> extras.putString(key, null)
            is Boolean -> extras.putBoolean(key, value)
            is Int -> extras.putInt(key, value)
            is Long -> extras.putLong(key, value)
            is String -> extras.putString(key, value)
            is Bundle -> extras.putBundle(key, value)
            is List<*> -> extras.putStringArrayList(key, ArrayList(value.map { it.toString() }))
            is Parcelable -> extras.putParcelable(key, value)
            is Serializable -> extras.putSerializable(key, value)
            else -> throw IllegalArgumentException("unsupported extra $key")
        }
    }

    fun put(key: String, value: Any?) = putExtra(key, value)
    fun withExtras(key: String, value: Any?) = putExtra(key, value)
    fun build(args: Bundle?) = apply { args?.let { extras.putAll(it) } }
    fun withRequestCode(code: Int) = apply { requestCode = code }
    fun withFlags(flags: Int) = apply { this.flags = this.flags or flags }

    /** Starts an Activity class; a Fragment class is hosted in FragmentAttachActivity with the extras as arguments. */
    fun start(cls: Class<*>) {
        if (Fragment::class.java.isAssignableFrom(cls)) {
            startFragment(cls.name, null, FragmentAttachActivity::class.java)
        } else {
            launch(Intent(context(), cls).putExtras(extras))
        }
    }

    fun startActivity(cls: Class<*>) = start(cls)
    fun navigation(cls: Class<*>) = start(cls)

    fun startFragment(name: String, options: Bundle?, hostClass: Class<out Activity>) {
        val args = Bundle(extras)
        options?.let { args.putAll(it) }
        launch(Intent(context(), hostClass).putExtra(EXTRA_FRAGMENT, name).putExtra(EXTRA_ARGS, args))
    }

    private fun context(): Context = when (from) {
        is Fragment -> from.requireContext()
        is Context -> from
        else -> throw IllegalArgumentException("cannot route from $from")
    }

    private fun launch(intent: Intent) {
        intent.addFlags(flags)
        when {
            from is Fragment && requestCode >= 0 -> from.startActivityForResult(intent, requestCode)
            from is Fragment -> from.startActivity(intent)
            from is Activity && requestCode >= 0 -> from.startActivityForResult(intent, requestCode)
            from is Activity -> from.startActivity(intent)
            else -> (from as Context).startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
