/*
 * Checks how the remote config manager answers from its config values. It parses JSON with
 * defaults, takes home templates from config or else from the bundled file, and decides ads from a
 * configured version and the user's purchases. It also logs user properties and applies the fetch
 * interval during setup.
 */
package app.billing

import com.google.android.material.datepicker.i_2
import com.google.firebase.analytics.FirebaseAnalytics
import ixvelio.app.magiccut.data.FetchConfig
import ixvelio.app.magiccut.data.template.HomeTemplate
import app.main.flow.PremiumStatusLogger
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    private val config = i_2.P()
    private val measurement = FirebaseAnalytics.instance.a

    /**
     * Clears the config values, the fetch failure and the recorded user properties, so no test
     * sees another test's values.
     */
    @Before
    fun reset() {
        config.values.clear()
        config.fetchFailure = null
        measurement.userProperties.clear()
    }

    @Test
    fun fetchConfigParsesOrFallsBack() {
        // With no CONFIG value the manager returns the default config rather than failing.
        assertEquals(FetchConfig.defaultConfig, RemoteConfigManager.fetchConfig())
        config.values["CONFIG"] = """{"fetchIntervalInHours": 3}"""
        assertEquals(3L, RemoteConfigManager.fetchConfig().fetchIntervalInHours)
        config.values["VERSION_CONFIG"] = """{"versionName": "2.0.0"}"""
        assertEquals("2.0.0", RemoteConfigManager.getVersionConfig()?.versionName)
    }

    @Test
    fun homeTemplatesComeFromConfigElseTheBundledFile() {
        // With no remote value the templates come from the bundled file, whose ids are basic and
        // colour.
        val bundled = RemoteConfigManager.loadHomeTemplates()
        assertEquals(listOf("basic", "colour"), bundled.map { (it as HomeTemplate).id })
        config.values["ANDROID_HOME_TEMPLATE"] = "not json"
        // Text that isn't JSON gives the same bundled list rather than an error.
        assertEquals(bundled, RemoteConfigManager.loadHomeTemplates())
        config.values["ANDROID_HOME_TEMPLATE"] = """[{"id": "remote", "items": [{"id": "t1"}]}]"""
        val remote = RemoteConfigManager.loadHomeTemplates().single() as HomeTemplate
        assertEquals("t1", remote.items!!.single().id)
    }

    @Test
    fun adsNeedTheConfiguredVersionAndAFreeUser() {
        // Without a configured version ads are off. 1.10.0 turns them on and 1.6.2 does not.
        assertFalse(RemoteConfigManager.isAdsEnabled())
        config.values["VERSION_ENABLE_ADMOB"] = "1.10.0"
        assertTrue(RemoteConfigManager.isAdsEnabled())
        config.values["VERSION_ENABLE_ADMOB"] = "1.6.2"
        assertFalse(RemoteConfigManager.isAdsEnabled())
        config.values["VERSION_ENABLE_ADMOB"] = "1.6.3"
        // After this call with a purchase, the version that would turn ads on gives false.
        com.facebook.appevents.g_2.y(PremiumStatusLogger(dh.g_2(Purchase("{}", "s"), null), null))
        assertFalse(RemoteConfigManager.isAdsEnabled())
    }

    @Test
    fun userPropertiesAreAdsAndEachKeyWithAValue() {
        // empty_key has no value of its own, so only plan_test is logged beside ads_enabled.
        // ads_enabled is false here because no ad version is set.
        config.values["DYNAMIC_USER_PROPERTY_KEYS_CONFIG"] = """{"keys": ["plan_test", "empty_key"]}"""
        config.values["plan_test"] = "B"
        RemoteConfigManager.logUserProperties()
        assertEquals(mapOf("ads_enabled" to "false", "plan_test" to "B"), measurement.userProperties)
    }

    @Test
    fun setupFirebaseAppliesTheIntervalAndSurvivesAFailedFetch() = runBlocking {
        config.values["CONFIG"] = """{"fetchIntervalInHours": 2}"""
        RemoteConfigManager.setupFirebase()
        // Two hours become 2 * 3600 = 7200 seconds of minimum fetch interval.
        assertEquals(7200L, config.settings!!.minimumFetchIntervalInSeconds)
        assertEquals("false", measurement.userProperties["ads_enabled"])
        measurement.userProperties.clear()
        // A failing fetch still lets setup return, but no user property is logged.
        config.fetchFailure = IllegalStateException("offline")
        RemoteConfigManager.setupFirebase()
        assertTrue(measurement.userProperties.isEmpty())
    }
}
