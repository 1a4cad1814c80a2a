package domain

import android.content.Context
import app.api.ApiCall
import com.google.gson.Gson
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.network.model.RmbgResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.RmbgRequest
import java.net.HttpURLConnection
import java.net.URL

/** Posts an image to the background-removal service at the REMOVEBG_API_URL preference, else the app's removebg_api_url. */
class RemoveBackgroundUseCase(private val context: Context) : ApiCall {

    /** The service's [RmbgResponse]; throws [HttpException] on a status outside 2xx, IOException when unreachable. */
    suspend fun execute(request: RmbgRequest): Any = withContext(Dispatchers.IO) {
        val base = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getString(API_URL, null)
            ?: context.getString(R.string.removebg_api_url)
        val connection = URL(URL(base), "remove-background").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/octet-stream")
            connection.outputStream.use { out -> request.file.inputStream().use { it.copyTo(out) } }
            val status = connection.responseCode
            if (status !in 200..299) throw HttpException(status)
            Gson().fromJson(connection.inputStream.bufferedReader().readText(), RmbgResponse::class.java)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** The preference (snap_edit) that overrides the service's address. */
        const val API_URL = "REMOVEBG_API_URL"
    }
}
