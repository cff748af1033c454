package com.welsalia.vsqc.ui.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class MYBaseViewModel(app: Application) : AndroidViewModel(app) {

    init {
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    /** True when the view model receives EventBus events while it lives. */
    open fun useEventBus(): Boolean = false

    fun getContext(): Context = getApplication()

    /**
     * Runs [request] on the main thread after the current message, so the callbacks chained on the
     * answer are set first; a thrown error goes to onError.
     */
    fun <T> execute(request: suspend () -> T): Request<T> = Request<T>().also { answer ->
        viewModelScope.launch(Dispatchers.Main) {
            runCatching { request() }
                .onSuccess { answer.success?.invoke(it) }
                .onFailure { answer.error?.invoke(it) }
        }
    }

    class Request<T> {
        internal var success: ((T) -> Unit)? = null
        internal var error: ((Throwable) -> Unit)? = null

        fun onSuccess(block: (T) -> Unit) = apply { success = block }
        fun onError(block: (Throwable) -> Unit) = apply { error = block }
    }

    override fun onCleared() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
