// Stand-in for the Qiniu upload service that FileUploader talks to (the SDK's form upload): a small local HTTP server
// that checks the upload token's access key and the crc32, stores each file under its key, and answers as Qiniu does
// (200 with an X-Reqid header and a JSON body; an "error" JSON with a 4xx status when it refuses).
package upload

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import java.util.zip.CRC32

class UploadServer(port: Int, private val storeDir: File, private val accessKey: String) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { handle(it) }
    }

    fun start() = server.start()

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        val body = ex.requestBody.readBytes()
        if (ex.requestMethod != "POST" || boundary.isNullOrEmpty()) return answer(ex, 400, """{"error":"multipart form expected"}""")
        val form = parse(String(body, Charsets.ISO_8859_1), boundary)
        val token = form["token"]?.let { String(it) }.orEmpty()
        val key = form["key"]?.let { String(it, Charsets.UTF_8) } ?: UUID.randomUUID().toString()
        val data = form["file"] ?: return answer(ex, 400, """{"error":"file not specified"}""")
        if (token.split(':').size != 3 || token.substringBefore(':') != accessKey) return answer(ex, 401, """{"error":"bad token"}""")
        val crc = CRC32().apply { update(data) }.value
        if (form["crc32"]?.let { String(it).toLong() }?.let { it != crc } == true) return answer(ex, 406, """{"error":"crc32 not match"}""")
        val target = File(storeDir, key).canonicalFile
        if (!target.path.startsWith(storeDir.canonicalPath + File.separator)) return answer(ex, 400, """{"error":"bad key"}""")
        target.parentFile!!.mkdirs()
        target.writeBytes(data)
        answer(ex, 200, """{"key":"${key.replace("\"", "\\\"")}","hash":"$crc"}""")
    }

    /** Form fields by name; bytes kept as sent (the text was decoded as ISO-8859-1, which maps bytes 1:1). */
    private fun parse(text: String, boundary: String): Map<String, ByteArray> {
        val fields = HashMap<String, ByteArray>()
        for (part in text.split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            fields[name] = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        return fields
    }

    private fun answer(ex: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.responseHeaders.add("X-Reqid", UUID.randomUUID().toString())
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
