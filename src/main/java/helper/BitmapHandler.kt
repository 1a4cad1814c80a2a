package helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.IOException

/** The remove-background screen's image files: decodes them and saves bitmaps to the app's files. */
class BitmapHandler : app.billing.BitmapHandler() {

    fun decodeFile(path: String): Bitmap =
        requireNotNull(File(path).inputStream().use { BitmapFactory.decodeStream(it) }) { "Cannot decode $path" }

    /** Saves [bitmap] in [format] to a new file of the app's files; its file Uri, or null when writing fails. */
    fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat): Uri? {
        val ext = if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"
        val file = File(a8.a_2.k().filesDir, "removebg_${System.nanoTime()}.$ext")
        return try {
            file.outputStream().use { if (bitmap.compress(format, 100, it)) Uri.fromFile(file) else null }
        } catch (e: IOException) {
            null
        }
    }
}
