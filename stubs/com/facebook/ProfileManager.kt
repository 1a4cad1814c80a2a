// Stand-in: Facebook SDK's ProfileManager. Sign-in is not rebuilt: the current profile is kept in memory only.
package com.facebook

class ProfileManager private constructor() {
    var currentProfile: Profile? = null
        private set

    @Synchronized
    fun setCurrentProfile(profile: Profile?, writeToCache: Boolean) {
        currentProfile = profile
    }

    companion object {
        private val instance = ProfileManager()

        @JvmStatic
        fun getInstance(): ProfileManager = instance
    }
}
