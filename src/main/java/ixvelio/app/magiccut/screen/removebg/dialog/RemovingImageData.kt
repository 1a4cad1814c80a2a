package ixvelio.app.magiccut.screen.removebg.dialog

import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * The remove-background screen's result: file Uris of the image sent, the service's mask, the cut-out
 * and the cut-out cropped to the object; the object the service named; the image's bounds and the crop.
 */
data class RemovingImageData(
    val originalUri: Uri,
    val maskUri: Uri,
    val cutoutUri: Uri,
    val croppedUri: Uri,
    val obj: String?,
    val bounds: Rect,
    val cropRect: Rect,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(originalUri, maskUri, cutoutUri, croppedUri).forEach { dest.writeParcelable(it, flags) }
        dest.writeString(obj)
        dest.writeParcelable(bounds, flags)
        dest.writeParcelable(cropRect, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemovingImageData> {
            override fun createFromParcel(source: Parcel): RemovingImageData {
                fun <T : Parcelable> read(): T = source.readParcelable(RemovingImageData::class.java.classLoader)!!
                return RemovingImageData(read(), read(), read(), read(), source.readString(), read(), read())
            }

            override fun newArray(size: Int) = arrayOfNulls<RemovingImageData>(size)
        }
    }
}
