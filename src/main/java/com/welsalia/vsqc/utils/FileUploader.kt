/*
 * Uploads a file, a file path or a byte array under a given key with a caller-supplied token
 * through one lazily built upload client; each call runs the blocking put on the IO dispatcher and
 * returns only whether the response reported success.
 */
package com.welsalia.vsqc.utils

import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileUploader {

    const val baseUrl = "http://cdn.media-host.example/"

    /** Upload server as host:port, from the system property vsqc.upload.host (default: this machine). */
    private val uploadHost: String = System.getProperty("vsqc.upload.host", "127.0.0.1:8077")

    /**
     * Built on the first upload, so the host read above is fixed from then on; traffic goes over
     * plain HTTP to that single host.
     */
    private val client by lazy {
        val config = Configuration.Builder().zone(FixedZone(arrayOf(uploadHost))).useHttps(false).build()
        UploadManager(config)
    }

    suspend fun uploadFile(token: String, file: File, key: String): Boolean {
        return withContext(Dispatchers.IO) { client.syncPut(file, key, token, null).isOK }
    }

    suspend fun uploadFilePath(token: String, filePath: String, key: String): Boolean {
        return withContext(Dispatchers.IO) { client.syncPut(filePath, key, token, null).isOK }
    }

    suspend fun uploadBytes(token: String, fileByteArray: ByteArray, key: String): Boolean {
        return withContext(Dispatchers.IO) { client.syncPut(fileByteArray, key, token, null).isOK }
    }
}
