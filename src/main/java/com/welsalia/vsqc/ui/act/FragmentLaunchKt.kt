/*
 * Adds a Router extension that opens FragmentAttachActivity hosting the fragment class named by
 * the reified type T, with optional options.
 */
package com.welsalia.vsqc.ui.act

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welsalia.base.util.Router

inline fun <reified T : Fragment> Router.startFragmentActivity(options: Bundle? = null) {
    startFragment(T::class.java.name, options, FragmentAttachActivity::class.java)
}
