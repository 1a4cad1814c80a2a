/*
 * Saves whether a premium plan is present, sends the premium status to analytics as a user
 * property, and writes a debug log line.
 */
package app.main.flow

import app.analytics.AnalyticsHolder
import ixvelio.app.magiccut.util.isPremiumUser
import ixvelio.app.magiccut.util.savePremiumStatus
import timber.log.Timber

internal suspend fun premiumStatusLogger(premiumPlan: dh.g_2?) {
    val isPremium = premiumPlan != null
    savePremiumStatus(isPremium)

    // The property comes from isPremiumUser() after the save, not from the local flag.
    val isPremiumString = isPremiumUser().toString()
    AnalyticsHolder.analytics.setUserProperty("is_premium", isPremiumString)

    // The message ends in "true" or "false".
    val logMessage = "Premium Plan status activated? :" + (premiumPlan != null)
    Timber.tag("LogService").d(logMessage)
}

/** The launchable coroutine copy that runs [premiumStatusLogger]. */
class PremiumStatusLogger(private val premiumPlan: dh.g_2?, completion: hh.e_2?) : qh.e_2 {
    override fun G(scope: Any?, completion: Any?): Any? =
        hh.suspendCopy(completion as hh.e_2) { premiumStatusLogger(premiumPlan) }
}
