package com.welsalia.vsqc.ui.act

import androidx.fragment.app.Fragment
import com.rainy.base.BaseFgAct
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.util.Router

/**
 * Hosts the fragment named in the intent (Router.EXTRA_FRAGMENT) with its arguments (Router.EXTRA_ARGS), and forwards
 * back presses to it.
 */
class FragmentAttachActivity : BaseFgAct() {

    override fun createFragment(): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(Router.EXTRA_FRAGMENT)!!).apply {
            arguments = intent.getBundleExtra(Router.EXTRA_ARGS)
        }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is BaseVMFragment<*, *> && (fragment.onBackPressed(false) || !fragment.allowsFinish())) return
        super.onBackPressed()
    }
}
