/*
 * Stores the application and its context in companion fields at process start, for code without a
 * Context, and plants Timber's debug tree.
 */
package ixvelio.app.magiccut

import android.app.Application
import android.content.Context
import timber.log.Timber

class MagicCutApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        Timber.plant(Timber.DebugTree())
    }

    companion object {
        lateinit var appContext: Context

        @JvmField
        var instance: MagicCutApplication? = null
    }
}
