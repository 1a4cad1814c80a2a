package ixvelio.app.magiccut.data

import java.util.concurrent.TimeUnit

data class FetchConfig(val fetchIntervalInHours: Long? = null) {
    companion object {
        val defaultConfig = FetchConfig(12L)
    }
}

data class VersionConfig(val versionName: String? = null)

data class UserPropertyConfig(val keys: List<String>? = null)

/** Longest side, in pixels, of the image sent for background removal. */
data class RemoveBackgroundConfig(val premiumDimension: Int = 2048, val freeDimension: Int = 1024)

data class EditorConfig(val ratingIntervalTime: Long = TimeUnit.DAYS.toMillis(3))
