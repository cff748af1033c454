/*
 * Shows a template's templateRes image in a full-screen dialog. start() wraps the TemplateData in
 * the fragment's arguments, so it is still there when the fragment is recreated, and a tap on the
 * image dismisses the dialog.
 */
package com.welsalia.vsqc.ui.template

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.welsalia.vsqc.db.TemplateData

/** Full-screen preview of a template's full image; a tap closes it. */
class TemplatePreviewFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if shown without arguments; start() supplies them.
        val data = requireArguments().getSerializable(KEY) as TemplateData
        val image = ImageView(requireContext()).apply {
            id = android.R.id.icon
            setImageResource(data.templateRes)
            setOnClickListener { dismiss() }
        }
        return Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply { setContentView(image) }
    }

    companion object {
        /**
         * The tag under which show() adds the fragment, for finding it in the activity's fragment
         * manager.
         */
        const val TAG = "template_preview"
        private const val KEY = "template"

        fun start(act: FragmentActivity, data: TemplateData) {
            TemplatePreviewFragment().apply { arguments = Bundle().apply { putSerializable(KEY, data) } }
                .show(act.supportFragmentManager, TAG)
        }
    }
}
