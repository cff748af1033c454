package com.welsalia.vsqc.ui.vm

import com.welsalia.common.module.mine.AhzyMineViewModel

/** The settings page's state: the signed-in user (oUser) of the SDK's mine page. */
class SettingVM : AhzyMineViewModel()
