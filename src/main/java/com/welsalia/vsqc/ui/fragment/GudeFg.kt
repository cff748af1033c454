package com.welsalia.vsqc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rainy.ktx.putSp
import com.welsalia.base.util.Router
import com.welsalia.vsqc.R
import com.welsalia.vsqc.ui.act.BuyAct

/**
 * The guide shown on first run. Its button stores the flag SplashAct checks and opens the VIP page as from the guide.
 */
class GudeFg : Fragment() {

    companion object {
        fun start(any: Any) {
            Router.from(any).start(GudeFg::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fg_gude, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_start).setOnClickListener {
            requireContext().putSp("is_frist_anim_in_use_crlip", true)
            BuyAct.start(requireActivity(), true)
            requireActivity().finish()
        }
    }
}
