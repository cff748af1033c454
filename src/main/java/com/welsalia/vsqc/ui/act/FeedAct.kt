/*
 * Single-fragment screen: the base activity hosts the FeedFg that createFragment returns.
 */
package com.welsalia.vsqc.ui.act

import androidx.fragment.app.Fragment
import com.welsalia.vsqc.ui.fragment.FeedFg
import com.rainy.base.BaseFgAct

class FeedAct : BaseFgAct() {

    override fun createFragment(): Fragment {
        return FeedFg()
    }

}
