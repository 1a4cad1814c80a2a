// Stand-in for the purchase-record backend (an outside server): listens on this machine, accepts a record whose MD5
// signature matches its fields the way SubmitPurchaseRecord signs them, stores it, and refuses any other.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class PurchaseBackend private constructor(private val server: HttpServer) {
    /** The accepted records. */
    val records: MutableList<JSONObject> = CopyOnWriteArrayList()

    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/purchase"

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val accepted = try {
            val record = JSONObject(exchange.requestBody.bufferedReader().use { it.readText() })
            // signed as Kotlin joins the values: a missing value reads "null"
            val payload = SIGNED.joinToString("|") { if (record.isNull(it)) "null" else record.get(it).toString() }
            val digest = BigInteger(1, MessageDigest.getInstance("MD5").digest(payload.toByteArray())).toString(16)
            (exchange.requestMethod == "POST" && digest.padStart(32, '0') == record.optString("signature"))
                .also { if (it) records += record }
        } catch (e: Exception) {
            false
        }
        val body = JSONObject().put("accepted", accepted).toString().toByteArray()
        exchange.sendResponseHeaders(if (accepted) 200 else 403, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        private val SIGNED = listOf(
            "device_id", "platform", "purchase_token", "country", "timestamp", "phone_name", "os_version", "app_version"
        )

        /** Starts a backend on a free port of the loopback address. */
        fun start(): PurchaseBackend {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            return PurchaseBackend(server).also {
                server.createContext("/purchase", it::handle)
                server.start()
            }
        }
    }
}
