// Stand-in for com.welsalia.common.data.bean (User, LoginChannel) of the maker's SDK.
package com.welsalia.common.data.bean

data class User(
    val username: String?,
    val nickName: String?,
    val avatarUrl: String?,
    val expireTime: String?,
    val mStatus: Boolean,
)

enum class LoginChannel { WECHAT, QQ }
