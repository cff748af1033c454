package com.welsalia.vsqc.ui.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The sample page's view model; the page binds it and reads nothing from it yet. */
class SampleViewModel(app: Application) : AndroidViewModel(app)
