package com.welsalia.vsqc.utils

import java.io.File
import xc.c

object FileUploader {

    const val baseUrl = "http://cdn.media-host.example/"

    /**
     * Built on first upload, then shared by all three methods; the token is passed per call.
     */
    private val client by lazy {
        val config = c.b().B(c.r).s()
        xc.y_2(config)
    }

    suspend fun uploadFile(token: String, file: File, key: String): Boolean {
        return client.m(file, key, token, null).q()
    }

    suspend fun uploadFilePath(token: String, filePath: String, key: String): Boolean {
        return client.o(filePath, key, token, null).q()
    }

    suspend fun uploadBytes(token: String, fileByteArray: ByteArray, key: String): Boolean {
        return client.q(fileByteArray, key, token, null).q()
    }
}
