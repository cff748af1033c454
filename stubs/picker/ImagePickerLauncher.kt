// Stand-in for Matisse (com.zhihu.matisse, not served): the chained pick options, forResult starting PickerActivity
// from an Activity or a Fragment, and reading the picked paths from the result.
package picker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import capture.CaptureConfig
import com.zhihu.matisse.MimeType

object ImagePickerLauncher {

    internal const val EXTRA_PATHS = "picker.paths"

    fun from(activity: Activity) = Request(activity, null)

    fun from(fragment: Fragment) = Request(fragment.requireActivity(), fragment)

    fun getResultPaths(data: Intent?): List<String> = data?.getStringArrayListExtra(EXTRA_PATHS) ?: emptyList()

    class Request internal constructor(private val activity: Activity, private val fragment: Fragment?) {
        private val intent = Intent(activity, PickerActivity::class.java)

        fun choose(types: Set<MimeType>) = apply {
            intent.putExtra(PickerActivity.MIME_TYPES, types.map { it.mimeType }.toTypedArray())
        }

        /** Matisse numbers the selection; the system picker used here has no numbers to show. */
        @Suppress("UNUSED_PARAMETER")
        fun countable(countable: Boolean) = this

        fun maxSelectable(max: Int) = apply { intent.putExtra(PickerActivity.MAX, max) }

        fun captureStrategy(config: CaptureConfig) = apply {
            intent.putExtra(PickerActivity.AUTHORITY, config.authority).putExtra(PickerActivity.PUBLIC, config.isPublic)
        }

        fun capture(enable: Boolean) = apply { intent.putExtra(PickerActivity.CAPTURE, enable) }

        /** Sort order of the gallery list; the system picker sorts itself. */
        @Suppress("UNUSED_PARAMETER")
        fun orderBy(order: String) = this

        fun orientation(orientation: Int) = apply { intent.putExtra(PickerActivity.ORIENTATION, orientation) }

        fun forResult(requestCode: Int) {
            if (fragment != null) fragment.startActivityForResult(intent, requestCode)
            else activity.startActivityForResult(intent, requestCode)
        }
    }
}
