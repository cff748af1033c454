/*
 * Checks that FileUploader sends a file, a file path and a byte array to a local UploadServer, and
 * that the stored bytes match what was sent. It also checks that the uploader answers false, and
 * stores nothing, when the access key is wrong or the server is stopped. The companion object
 * picks a free port once and publishes it as a system property before any test runs. Each test
 * gets a fresh store folder and a server started before it and stopped after it. Tokens come from
 * token(), and only their access key changes between tests.
 */
package com.welsalia.vsqc.parts

import com.welsalia.vsqc.utils.FileUploader
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import upload.UploadServer
import java.io.File
import java.net.ServerSocket
import java.util.Base64

/** uploads go through the Qiniu SDK to the upload server the setting points at; true on success, false when refused or down. */
@RunWith(RobolectricTestRunner::class)
class FileUploaderTest {

    companion object {
        /** One port for the whole run: FileUploader reads the setting once. */
        private val port = ServerSocket(0).use { it.localPort }.also { System.setProperty("vsqc.upload.host", "127.0.0.1:$it") }

        /**
         * Joins the access key, a fixed sign part and the encoded policy with colons. "test-ak"
         * matches the key each UploadServer is built with, and "other-ak" does not.
         */
        private fun token(accessKey: String): String {
            // The URL-safe encoder writes '-' and '_' in place of '+' and '/', and keeps the '='
            // padding.
            val policy = Base64.getUrlEncoder().encodeToString("""{"scope":"photos","deadline":4102444800}""".toByteArray())
            return "$accessKey:c2lnbg==:$policy"
        }
    }

    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var store: File
    private lateinit var server: UploadServer

    @Before
    fun startServer() {
        // TemporaryFolder deletes this folder after each test, so files uploaded in one test are
        // never seen by another.
        store = tmp.newFolder("store")
        server = UploadServer(port, store, "test-ak").apply { start() }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun fileFilePathAndBytesAreStored() = runBlocking {
        // Fills 3000 bytes with it*7 cut to a byte: index 40 gives 280, stored as 24. The content
        // is not uniform, so shifted or reordered bytes fail the comparison.
        val file = tmp.newFile("shot.png").apply { writeBytes(ByteArray(3000) { (it * 7).toByte() }) }
        // The remote key holds a slash, so the server must create the subfolder "a" inside store.
        assertTrue(FileUploader.uploadFile(token("test-ak"), file, "a/shot.png"))
        assertArrayEquals(file.readBytes(), File(store, "a/shot.png").readBytes())

        assertTrue(FileUploader.uploadFilePath(token("test-ak"), file.path, "b.png"))
        assertArrayEquals(file.readBytes(), File(store, "b.png").readBytes())

        // toByteArray and readText both use UTF-8, so the non-ASCII text must come back unchanged.
        val bytes = "hello 你好".toByteArray()
        assertTrue(FileUploader.uploadBytes(token("test-ak"), bytes, "c.txt"))
        assertEquals("hello 你好", File(store, "c.txt").readText())
    }

    @Test
    fun refusedUploadAnswersFalse() = runBlocking {
        // Checks both the false answer and that no file was written.
        assertFalse(FileUploader.uploadBytes(token("other-ak"), byteArrayOf(1, 2, 3), "refused.bin"))
        assertFalse(File(store, "refused.bin").exists())
    }

    @Test
    fun serverDownAnswersFalse() = runBlocking {
        // Stops the server before the upload, so the connection fails and the uploader answers
        // false.
        server.stop()
        assertFalse(FileUploader.uploadBytes(token("test-ak"), byteArrayOf(1, 2, 3), "down.bin"))
    }
}
