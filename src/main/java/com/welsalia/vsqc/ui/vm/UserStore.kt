package com.welsalia.vsqc.ui.vm

import androidx.lifecycle.MutableLiveData
import com.welsalia.common.data.bean.User

/** The signed-in user, shared across screens (null when signed out). */
object UserStore {
    val userInfo = MutableLiveData<User?>()
}
