/*
 * Drives SubscriptionRepository against BillingClient's shared ownedPurchases list and a
 * PurchaseBackend. Before each repository is built, the backend's url is written to snap_edit
 * under PURCHASE_API_URL. Each test gets a fresh backend and repository, and the shared lists are
 * emptied before and after, so purchases added in one test are gone in the next. Asynchronous
 * results are awaited with waitFor, which drains the main looper between checks.
 */
package ixvelio.app.magiccut.repository

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.billing.LoadAllPurchases
import app.billing.PurchaseTokenCheck
import app.billing.RefreshSubscriptionState
import app.billing.RemoteConfigManager
import app.billing.RestoreSubscriptions
import backend.PurchaseBackend
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.facebook.appevents.g_2
import com.google.android.material.datepicker.i_2
import com.google.firebase.analytics.FirebaseAnalytics
import core.CoroutineScopeHolder
import ixvelio.app.magiccut.MagicCutApplication
import java.io.IOException
import kotlinx.coroutines.runBlocking
import model.ProductItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionRepositoryTest {
    private lateinit var backend: PurchaseBackend
    private lateinit var repository: SubscriptionRepository

    @Before
    fun setUp() {
        // Emptied first so that a PLANS value set by an earlier test does not reach this
        // repository.
        i_2.P().values.clear()
        BillingClient.ownedPurchases.clear()
        backend = PurchaseBackend.start()
        val context = MagicCutApplication.appContext
        // commit writes the URL synchronously, so it is stored before the repository below is
        // built.
        context.getSharedPreferences("snap_edit", 0).edit().putString("PURCHASE_API_URL", backend.url).commit()
        repository = SubscriptionRepository(context, RemoteConfigManager, CoroutineScopeHolder())
    }

    @After
    fun tearDown() {
        backend.stop()
        BillingClient.ownedPurchases.clear()
    }

    private fun purchase(token: String, product: String, acknowledged: Boolean = true) = Purchase(
        """{"productId":"$product","purchaseToken":"$token","packageName":"ixvelio.app.magiccut","acknowledged":$acknowledged}""",
        "sig"
    )

    /**
     * Runs RefreshSubscriptionState through g_2.y and waits until lastPurchases has been
     * published; later steps in the tests rely on this.
     */
    private fun connect() {
        g_2.y(RefreshSubscriptionState(repository, null))
        waitFor { repository.lastPurchases.value != null }
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, and drains the main looper each time so
     * posted callbacks run. The final assert fails the test if the condition never came true.
     */
    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 500) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    @Test
    fun startConnectsAndLoadsThePlans() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        // The owner is moved to STARTED before onStart is called.
        owner.registry.currentState = Lifecycle.State.STARTED
        repository.onStart(owner)
        waitFor { repository.purchases.value != null }
        // The plans are expected in this order: monthly, yearly, lifetime.
        assertEquals(
            listOf("magiccut_monthly", "magiccut_yearly", "magiccut_lifetime"),
            repository.purchases.value!!.map { it.productDetails!!.productId }
        )
        assertTrue(repository.billingClient!!.isReady)
    }

    @Test
    fun purchaseUpdateIsAcknowledgedRecordedAndPublished() {
        connect()
        // The purchase starts unacknowledged so the test can check that the repository
        // acknowledges it.
        val bought = purchase("tok-1", "magiccut_monthly", acknowledged = false)
        BillingClient.ownedPurchases += bought
        repository.onPurchasesUpdated(BillingResult(), mutableListOf(bought))
        waitFor { repository.lastPurchases.value == listOf(bought) }
        assertTrue(bought.isAcknowledged)
        // Exactly one record reaches the backend, and it carries the purchase token.
        assertEquals("tok-1", backend.records.single().getString("purchase_token"))
        // a record whose signature does not match is refused
        assertThrows(IOException::class.java) {
            g_2.y(qh.e_2 { _, cont ->
                repository.purchaseApi.submitPurchaseRecord(
                    "id", "android", "tok-2", "US", 1L, "phone", "15", "1.6.3", 0, "0".repeat(32), cont as hh.e_2
                )
            })
        }
        // The refused record adds nothing, so the count stays at 1.
        assertEquals(1, backend.records.size)
    }

    @Test
    fun failedUpdateLogsTheProductAndCode() {
        // No connect() is needed: the failure event can be read straight away, with the response
        // code as the text "7".
        repository.onPurchasesUpdated(BillingResult(7, "owned"), mutableListOf(purchase("tok-1", "magiccut_yearly")))
        val (name, params) = FirebaseAnalytics.instance.a.events.last()
        assertEquals("PREMIUM_PLAN_PURCHASED_FAILED", name)
        assertEquals("magiccut_yearly", params.getString("product_id"))
        assertEquals("7", params.getString("response_code"))
    }

    @Test
    fun historyOfSubsAndInappIsStoredTogether() {
        connect()
        BillingClient.ownedPurchases += listOf(purchase("life", "magiccut_lifetime"), purchase("month", "magiccut_monthly"))
        g_2.y(LoadAllPurchases(repository, null))
        // The expected order, month before life, differs from the order in which the purchases
        // were added.
        assertEquals(listOf("month", "life"), repository.purchaseHistory.value!!.map { (it as PurchaseHistoryRecord).purchaseToken })
    }

    @Test
    fun tokenCheckIsTrueOnlyForResultCodeZero() {
        // Before connecting, the check answers false even for this token.
        assertEquals(false, g_2.y(PurchaseTokenCheck("tok-1", null, repository)))
        connect()
        BillingClient.ownedPurchases += purchase("tok-1", "magiccut_monthly", acknowledged = false)
        // Once the token is among the owned purchases the check answers true. An unknown token
        // gives false, and a null token throws IllegalArgumentException.
        assertEquals(true, g_2.y(PurchaseTokenCheck("tok-1", null, repository)))
        assertEquals(false, g_2.y(PurchaseTokenCheck("unknown", null, repository)))
        assertThrows(IllegalArgumentException::class.java) { g_2.y(PurchaseTokenCheck(null, null, repository)) }
    }

    @Test
    fun maxDiscountIsTheLargestOfferAndIsCached() = runBlocking {
        val offer = SkuDetails("""{"productId":"magiccut_monthly","price_amount_micros":7000000,"original_price_micros":10000000}""")
        repository.purchases.value = listOf(ProductItem(skuDetails = offer))
        // 1 − 7,000,000 / 10,000,000 = 0.3, reported as the whole percentage 30.
        assertEquals(30, repository.calculateMaxDiscount())
        repository.purchases.value = emptyList()
        // With no products the earlier 30 is still returned, so the first result is kept.
        assertEquals(30, repository.calculateMaxDiscount())

        // PLANS is set to an empty JSON array before a second repository is built; that repository
        // must report 0 for the same offer.
        i_2.P().values["PLANS"] = "[]"
        val noPlans = SubscriptionRepository(MagicCutApplication.appContext, RemoteConfigManager, CoroutineScopeHolder())
        noPlans.purchases.value = listOf(ProductItem(skuDetails = offer))
        assertEquals(0, noPlans.calculateMaxDiscount())
    }

    @Test
    fun refreshAndRestoreReachTheRepository() {
        connect()
        // The three plans are already present after connect().
        assertEquals(3, repository.purchases.value!!.size)
        val owned = purchase("tok-1", "magiccut_lifetime")
        BillingClient.ownedPurchases += owned
        // RestoreSubscriptions must publish the owned lifetime purchase as the only entry in
        // lastPurchases.
        g_2.y(RestoreSubscriptions(repository, null))
        waitFor { repository.lastPurchases.value == listOf(owned) }
    }
}
