// Stand-in for Matisse's picker screen (not served): offers the system image picker, plus the camera when capture
// is on, and returns the picked file paths.
package picker

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

class PickerActivity : Activity() {

    companion object {
        internal const val MIME_TYPES = "mimeTypes"
        internal const val MAX = "max"
        internal const val AUTHORITY = "authority"
        internal const val PUBLIC = "public"
        internal const val CAPTURE = "capture"
        internal const val ORIENTATION = "orientation"
    }

    /** Where the camera writes a photo taken from here. */
    private var captureFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = intent.getIntExtra(ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        captureFile = savedInstanceState?.getString(CAPTURE)?.let(::File)
        if (savedInstanceState != null) return
        // Matisse shows its own album grid with numbered picks; this stub hands off to the system
        // picker instead, and EXTRA_ALLOW_MULTIPLE only lets that picker return several items
        // without capping how many.
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, intent.getStringArrayExtra(MIME_TYPES))
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(MAX, 1) > 1)
        val chooser = Intent.createChooser(pick, null)
        val authority = intent.getStringExtra(AUTHORITY)
        if (intent.getBooleanExtra(CAPTURE, false) && authority != null) {
            val dir = if (intent.getBooleanExtra(PUBLIC, false))
                File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES)
            else getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
            dir.mkdirs()
            val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg").also { captureFile = it }
            val take = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, authority, file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(take))
        }
        startActivityForResult(chooser, 1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureFile?.let { outState.putString(CAPTURE, it.path) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uris = ArrayList<Uri>()
        if (resultCode == RESULT_OK) {
            data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
            data?.data?.let { if (it !in uris) uris.add(it) }
            val shot = captureFile
            if (uris.isEmpty() && shot != null && shot.length() > 0) uris.add(Uri.fromFile(shot))
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED)
        } else {
            // Matisse refuses picks past the maximum; here extra picks are simply dropped, so with
            // a maximum of 3 and 5 items picked only the first 3 come back.
            val picked = ArrayList(uris.take(intent.getIntExtra(MAX, 1)))
            setResult(RESULT_OK, Intent().putStringArrayListExtra(ImagePickerLauncher.EXTRA_PATHS, ArrayList(picked.map(::pathOf))))
        }
        finish()
    }

    /** The file behind a picked uri; content that is no readable file is copied into the cache. */
    private fun pathOf(uri: Uri): String {
        if (uri.scheme == "file") return uri.path!!
        runCatching {
            contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(0)?.takeIf { File(it).canRead() }?.let { return it }
            }
        }
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)) ?: "jpg"
        val file = File(cacheDir, "pick_${System.nanoTime()}.$ext")
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }
}
