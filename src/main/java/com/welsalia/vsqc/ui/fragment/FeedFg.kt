/*
 * A fragment whose view is a scrolling vertical list of text rows built in code, one per entry of
 * the companion's titles, in list order. Each row's click passes its RyLjTitleDTO to one
 * TitleClickHandler, which is created for the hosting activity each time the view is built.
 */
package com.welsalia.vsqc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welsalia.vsqc.ui.act.DraftAct
import com.welsalia.vsqc.ui.act.SampleAct
import com.welsalia.vsqc.ui.act.TitleClickHandler
import com.welsalia.vsqc.ui.dto.RyLjTitleDTO
import com.welsalia.vsqc.ui.stickers.StickersCenterFragment

/** A list of titles; tapping one opens its page through [TitleClickHandler]. */
class FeedFg : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val handler = TitleClickHandler(requireActivity())
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        titles.forEach { dto ->
            list.addView(TextView(requireContext()).apply {
                text = dto.title
                textSize = 17f
                // These padding values are raw pixels, not density-scaled.
                setPadding(48, 36, 48, 36)
                setOnClickListener { handler.onTitleClick(dto) }
            })
        }
        return ScrollView(requireContext()).apply { addView(list) }
    }

    companion object {
        /**
         * List order is display order, so adding an entry adds a row with no other change.
         */
        val titles = listOf(
            RyLjTitleDTO("示例", SampleAct::class.java),
            RyLjTitleDTO("贴纸中心", StickersCenterFragment::class.java),
            RyLjTitleDTO("我的作品", DraftAct::class.java)
        )
    }
}
