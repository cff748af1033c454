package com.welsalia.vsqc.utils

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/** This activity as the AppCompatActivity the picker API takes. */
val Activity.compatActivity: AppCompatActivity
    get() = this as AppCompatActivity
