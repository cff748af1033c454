package com.welsalia.vsqc.ui.picture

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.welsalia.vsqc.utils.MediaSaver
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

class PictureHelper {
    companion object {
        /**
         * Shared by every method in the companion; holds whatever context was last passed to
         * setContext.
         */
        private lateinit var context: Context

        /**
         * 确保路径的文件存在
         */
        fun ensureFileExists(file: File): File {
            // Missing parent directories are created first, since createNewFile cannot create
            // them; a path with no parent skips this step, and an existing file is returned
            // without being truncated.
            file.parent?.let {
                val parent = File(it)
                if (!parent.exists()) {
                    parent.mkdirs()
                }
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        }

        /**
         * 通过路径获取图片尺寸
         */
        fun getImageSize(imagePath: String): IntArray {
            // Stays at -1, -1 when the bounds cannot be decoded, so callers can test for a
            // negative width.
            val size = intArrayOf(-1, -1)
            val options = BitmapFactory.Options()
            // Only the header is parsed: no bitmap is returned, and outWidth and outHeight are
            // filled in.
            options.inJustDecodeBounds = true
            // 检查是否为 Content URI
            if (isContentUri(imagePath)) {
                val contentResolver = context.contentResolver
                val fileUri = Uri.parse(imagePath)
                // A null descriptor from the resolver skips decoding and leaves the size at -1,
                // -1.
                contentResolver.openFileDescriptor(fileUri, "r")?.use { parcelFileDescriptor ->
                    val fileDescriptor: FileDescriptor =
                        parcelFileDescriptor.fileDescriptor
                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                }
            } else {
                BitmapFactory.decodeFile(imagePath, options)
            }
            if (options.outWidth > 0 && options.outHeight > 0) {
                // A content URI is no file path: its EXIF is read from the resolver's stream.
                val exifInterface = if (isContentUri(imagePath)) {
                    context.contentResolver.openInputStream(Uri.parse(imagePath))!!.use { ExifInterface(it) }
                } else {
                    ExifInterface(imagePath)
                }
                val orientation: Int = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                // The bounds come in stored order, and a 90 or 270 degree rotation swaps them to
                // match the displayed image: a 4000x3000 header with ROTATE_90 gives 3000, 4000. A
                // 180 degree turn and every other value keep the stored order.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270 -> {
                        size[0] = options.outHeight
                        size[1] = options.outWidth
                    }

                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        size[0] = options.outWidth
                        size[1] = options.outHeight
                    }

                    else -> {
                        size[0] = options.outWidth
                        size[1] = options.outHeight
                    }
                }
            }
            return size
        }


        /** * 将dp值转换为px值，保证尺寸大小不变 */
        fun dpToPx(dpValue: Float): Int {
            val scale: Float = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
            // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
            return (dpValue * scale + 0.5f).toInt()
        }

        /**
         * Suppresses the lint check on getColumnIndex, which returns -1 when the DATA column is
         * absent.
         */
        @SuppressLint("Range")
        fun getFilePathFromUri(uri: Uri): String? {
            // 查询 URI 获取文件路径
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            // There are three outcomes: an empty string when the query returns no cursor, null
            // when there are no rows or reading the column throws, and otherwise the DATA column
            // of the first row.
            var filePath: String? = null

            if (cursor == null) {
                return ""
            }
            if (cursor.moveToFirst()) {
                val columnIndex: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                try {
                    filePath = cursor.getString(columnIndex)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cursor.close()
            return filePath
        }

        fun isContentUri(imagePath: String?): Boolean {
            // Null or empty input counts as not a content URI; the !! is reached only after the
            // emptiness check has ruled out null.
            return !TextUtils.isEmpty(imagePath) && imagePath!!.startsWith("content://")
        }

        //保存图片到文件
        fun saveBitmapToFile(bitmap: Bitmap?, f: File): Boolean {
            if (null == bitmap) {
                return false
            }
            if (f.exists()) {
                // Any existing file is removed before writing, so the result never keeps data from
                // an earlier image at this path.
                f.delete()
            }
            try {
                FileOutputStream(f).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                    out.flush()
                }
                // True means the stream was opened, written and closed without an exception.
                return true
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return false
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }

        fun saveBitmapToAlbum(bitmap: Bitmap): Boolean {
            // The entry is named "image" followed by the current epoch milliseconds; the result is
            // whatever MediaSaver reports.
            val fileName = "image" + Date().time;
            return MediaSaver.saveImage(context, bitmap, fileName)
        }

        fun saveViewAsImage(contentWidth: Int, contentHeight: Int, specialEffectsView: View) {
            // 创建一个Bitmap对象来保存View的内容
            val bitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.RGB_565)

            // 创建一个Canvas对象，并将其与Bitmap关联起来
            val canvas = Canvas(bitmap)

            // 绘制View的内容到Canvas上，Canvas会将内容绘制到Bitmap上
            specialEffectsView.draw(canvas)

            // The toast uses the view's own context, not the shared one, and shows either the
            // saved or the failed message.
            if (saveBitmapToAlbum(bitmap)) {
                Toast.makeText(
                    specialEffectsView.context,
                    "照片已保存至相册", Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    specialEffectsView.context,
                    "保存失败", Toast.LENGTH_LONG
                ).show()
            }
        }

        fun getContext(): Context {
            return context
        }

        /**
         * Must run before any context-dependent call; a later call replaces the context for every
         * method of the companion.
         */
        fun setContext(context: Context) {
            this.context = context
        }

    }
}
