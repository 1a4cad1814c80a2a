/*
 * Sends one purchase record to the purchase backend as a JSON POST and parses the reply as a
 * JSONObject. The body is built from the arguments first. The address lookup, the sending and the
 * reading then run on the IO dispatcher, and the connection is closed whether the request succeeds
 * or fails.
 */
package ixvelio.app.magiccut.repository

import android.content.Context
import ixvelio.app.magiccut.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Posts purchase records to the purchase backend, whose address is the PURCHASE_API_URL preference, else the
 * purchase_api_url resource.
 */
class PurchaseApi(private val context: Context) {
    /** Answers the backend's reply; a refused record fails with an IOException. */
    fun submitPurchaseRecord(
        deviceId: String?, platform: String, purchaseToken: String?, country: String?, timestamp: Long,
        phoneName: String?, osVersion: String?, appVersion: String?, code: Int, signature: String?,
        continuation: hh.e_2
    ): Any? = hh.suspendCopy(continuation) {
        val record = JSONObject()
        // Null arguments are stored as JSONObject.NULL, so their keys still appear in the body as
        // null rather than being dropped, as put with a null value does.
        mapOf(
            "device_id" to deviceId, "platform" to platform, "purchase_token" to purchaseToken, "country" to country,
            "timestamp" to timestamp, "phone_name" to phoneName, "os_version" to osVersion, "app_version" to appVersion,
            "code" to code, "signature" to signature
        ).forEach { (key, value) -> record.put(key, value ?: JSONObject.NULL) }
        withContext(Dispatchers.IO) {
            // Read on each call, so a stored override takes effect on the next record.
            val address = context.getSharedPreferences("snap_edit", 0).getString("PURCHASE_API_URL", null)
                ?: context.getString(R.string.purchase_api_url)
            val connection = URL(address).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(record.toString().toByteArray()) }
                // Any status outside 200 to 299, such as 302 or 500, fails before the body is
                // read.
                if (connection.responseCode !in 200..299) {
                    throw IOException("Purchase record refused: HTTP ${connection.responseCode}")
                }
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            } finally {
                connection.disconnect()
            }
        }
    }
}
