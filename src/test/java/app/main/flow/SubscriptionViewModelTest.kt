/*
 * Checks how the subscription view model records a purchase, reports billing errors, publishes the
 * refreshed discount and saves scaled temporary images. A purchase shows up in the snap_edit
 * preferences, the premium check and the is_premium user property. A reminder shows up as an
 * active child job of the view model's scope.
 */
package app.main.flow

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.billing.BillingConfig
import app.billing.RefreshSubscriptionState
import app.billing.RemoteConfigManager
import app.billing.SubscriptionStatus
import app.picker.ui.SubscriptionGuard
import app.product.ProductInfo
import app.state.ErrorDetail
import app.state.ErrorType
import app.state.PlanError
import com.android.billingclient.api.Purchase
import com.google.android.material.datepicker.i_2
import com.google.firebase.analytics.FirebaseAnalytics
import core.CoroutineScopeHolder
import ixvelio.app.magiccut.MagicCutApplication
import ixvelio.app.magiccut.repository.SubscriptionRepository
import ixvelio.app.magiccut.util.isPremiumUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionViewModelTest {
    private val context = MagicCutApplication.appContext
    private val prefs = context.getSharedPreferences("snap_edit", 0)
    private lateinit var repository: SubscriptionRepository
    private lateinit var viewModel: SubscriptionGuard

    @Before
    fun setUp() {
        // Clears remote config values before each test, then builds a fresh repository and view
        // model over them.
        i_2.P().values.clear()
        repository = SubscriptionRepository(context, RemoteConfigManager, CoroutineScopeHolder())
        viewModel = SubscriptionGuard(BillingConfig(), repository, SubscriptionStatus(), context, Analytics())
    }

    private fun idle(times: Int = 20) = repeat(times) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Counts active child jobs of the view model's scope: the monthly test expects one, the
     * expired weekly test none.
     */
    private fun activeJobs() = viewModel.viewModelScope.coroutineContext[Job]!!.children.count { it.isActive }

    /**
     * Builds a purchase of the monthly product made at purchaseTime, with product info carrying
     * the given period string.
     */
    private fun plan(purchaseTime: Long, period: String?) = dh.g_2(
        Purchase("""{"productId":"magiccut_monthly","packageName":"ixvelio.app.magiccut","purchaseTime":$purchaseTime}""", "s"),
        ProductInfo("magiccut_monthly", "subs", period)
    )

    /**
     * Adds amount of field on a calendar from purchaseTime, so a month is a calendar month rather
     * than a fixed count of days.
     */
    private fun expiryAfter(purchaseTime: Long, field: Int, amount: Int) =
        Calendar.getInstance().apply { timeInMillis = purchaseTime; add(field, amount) }.timeInMillis

    @Test
    fun monthlyPlanStoresItsStateAndSchedulesTheReminder() {
        // Bought a second ago, so an expiry one calendar month later is still ahead.
        val bought = System.currentTimeMillis() - 1000L
        viewModel.onPurchasesUpdated(listOf(plan(bought, "P1M")))
        idle()
        assertFalse(prefs.getBoolean("IS_LIFETIME", true))
        assertEquals("subs", prefs.getString("SUBSCRIPTION_TYPE", null))
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=magiccut_monthly&package=ixvelio.app.magiccut",
            prefs.getString("SUBSCRIPTION_MANAGEMENT_URL", null)
        )
        assertEquals(expiryAfter(bought, Calendar.MONTH, 1), prefs.getLong("SUBSCRIPTION_EXPIRED_AT", 0))
        assertTrue(isPremiumUser())
        assertEquals("true", FirebaseAnalytics.instance.a.userProperties["is_premium"])
        // A future expiry keeps one reminder job running.
        assertEquals(1, activeJobs())
    }

    @Test
    fun pastExpiryWeeksAndBadPeriodsAndNoPlan() {
        // Bought 30 days ago, so a one-week plan has already expired.
        val bought = System.currentTimeMillis() - 30L * 24 * 3600 * 1000
        viewModel.handlePurchase(plan(bought, "P1W"))
        idle()
        assertEquals(expiryAfter(bought, Calendar.DAY_OF_MONTH, 7), prefs.getLong("SUBSCRIPTION_EXPIRED_AT", 0))
        // An expiry in the past schedules no reminder.
        assertEquals(0, activeJobs())
        // An unreadable period falls back to seven days.
        viewModel.handlePurchase(plan(bought + 1, "bogus"))
        idle()
        assertEquals(expiryAfter(bought + 1, Calendar.DAY_OF_MONTH, 7), prefs.getLong("SUBSCRIPTION_EXPIRED_AT", 0))
        // No purchase clears premium and stores an empty type, with empty sku and package in the
        // management URL.
        viewModel.handlePurchase(null)
        idle()
        assertFalse(isPremiumUser())
        assertEquals("", prefs.getString("SUBSCRIPTION_TYPE", null))
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=&package=",
            prefs.getString("SUBSCRIPTION_MANAGEMENT_URL", null)
        )
    }

    @Test
    fun reportErrorPicksTheTypeFromTheCode() = runBlocking {
        val detail = object : ErrorDetail {}
        // Collection starts before any report so all three errors are caught, and take(3) ends it.
        val received = CoroutineScope(Dispatchers.Default).async { viewModel.eventFlow.take(3).toList() }
        // 1600 maps to NETWORK, 1500 to SERVER_OUTAGE and 400 to API.
        for (code in listOf(1600, 1500, 400)) {
            com.facebook.appevents.g_2.y(qh.e_2 { _, c -> viewModel.reportError(code, detail, c as hh.e_2) })
        }
        assertEquals(
            listOf(ErrorType.NETWORK, ErrorType.SERVER_OUTAGE, ErrorType.API).map { PlanError(it, detail) },
            received.await()
        )
    }

    @Test
    fun refreshStatusPublishesTheMaxDiscount() {
        com.facebook.appevents.g_2.y(RefreshSubscriptionState(repository, null))
        viewModel.refreshStatus()
        var tries = 0
        // Idles up to 300 times until the refreshed discount of 30 arrives.
        while (viewModel.maxDiscount.value != 30 && tries++ < 300) idle(1)
        assertEquals(30, viewModel.maxDiscount.value)
    }

    @Test
    fun saveTempImageWritesAScaledJpegOrAnswersNull() {
        val source = File(context.cacheDir, "source.png")
        source.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A 400 px wide source saved with a limit of 100 comes back 100 px wide, named
        // temp_<digits>.jpg.
        val saved = viewModel.saveTempImage(Uri.fromFile(source), 100)!!
        assertTrue(saved.lastPathSegment!!.matches(Regex("temp_\\d+\\.jpg")))
        assertEquals(100, File(saved.path!!).inputStream().use { android.graphics.BitmapFactory.decodeStream(it) }.width)
        // A source that can't be read gives null instead of throwing.
        assertNull(viewModel.saveTempImage(Uri.fromFile(File(context.cacheDir, "missing.png")), 100))
    }
}
