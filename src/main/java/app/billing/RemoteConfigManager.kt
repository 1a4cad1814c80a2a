/*
 * Reads app settings from the object returned by i_2.P() and decodes JSON values with gson. When a
 * value can't be decoded, it falls back to built-in plans, a default fetch config or bundled
 * templates. setupFirebase applies the fetch interval from fetchConfig, runs the config's setup
 * tasks and then logUserProperties, which in turn depends on isAdsEnabled. Most readers fetch
 * their key again through i_2.P() on every call.
 */
package app.billing

import androidx.compose.ui.platform.b1_2
import com.google.android.gms.internal.measurement.v0_2
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit
import app.product.ProductInfo
import com.google.gson.reflect.TypeToken
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.EditorConfig
import ixvelio.app.magiccut.data.FetchConfig
import ixvelio.app.magiccut.data.UserPropertyConfig
import ixvelio.app.magiccut.data.VersionConfig
import ixvelio.app.magiccut.util.PremiumStatusQuery

object RemoteConfigManager {
    val gson = be.n_2()
    val configCache = com.google.android.material.datepicker.i_2.P().b()

    val templatesLazy = dh.k_2(b1_2.p)

    val stateLazy = dh.k_2(b1_2.q)

    val dataLazy = dh.k_2(b1_2.o)

    val cacheLazy = dh.k_2(b1_2.n)

    val editorConfig = EditorConfig()

    /**
     * Two "subs" plans with periods and one "inapp" plan with no period and the extra flag set.
     */
    private val defaultPlans = listOf(
        ProductInfo("magiccut_monthly", "subs", "P1M"),
        ProductInfo("magiccut_yearly", "subs", "P1Y"),
        ProductInfo("magiccut_lifetime", "inapp", null, true)
    )

    /** The plans from the PLANS key, or the app's own plans when that key is empty or broken. */
    fun getPlans(): List<ProductInfo>? {
        val json = com.google.android.material.datepicker.i_2.P().d("PLANS")
        // A thrown parse error and a null parse both reach the ?: below and yield defaultPlans, so
        // the result is never null. A valid empty array is still returned as an empty list.
        return try {
            gson.c(json, object : TypeToken<List<ProductInfo>>() {}.type) as List<ProductInfo>?
        } catch (e: Exception) {
            null
        } ?: defaultPlans
    }

    fun fetchConfig(): FetchConfig {
        return parseConfig(
            FetchConfig::class.java, com.google.android.material.datepicker.i_2.P().d("CONFIG")
        ) as FetchConfig? ?: FetchConfig.defaultConfig
    }

    fun loadHomeTemplates(): List<*> {
        val homeTemplateListType = HomeTemplateListToken().b
        val homeTemplateList = try {
            val homeTemplateJson = com.google.android.material.datepicker.i_2.P().d("ANDROID_HOME_TEMPLATE")
            // An empty list is turned into a thrown error, so it takes the same bundled fallback
            // as a parse failure or a null value (a null fails the List cast).
            val parsed: Any? = gson.c(homeTemplateJson, homeTemplateListType)
            (parsed as List<*>).takeIf {
                it.isNotEmpty()
            } ?: error("Empty Template")
        } catch (e: Exception) {
            // Falls back to the templates bundled with the app
            a8.a_2.k().resources.openRawResource(R.raw.templates).bufferedReader()
                .use { it.readText() }.let { jsonString ->
                    val parsed: Any? = gson.c(jsonString, homeTemplateListType)
                    // Nothing here is caught, so a failure to read or decode the bundled resource
                    // propagates to the caller.
                    parsed as List<*>
                }
        }
        return homeTemplateList
    }

    fun getTemplates(): List<*> {
        return templatesLazy.value as List<*>
    }

    fun getVersionConfig(): VersionConfig? {
        return parseConfig(
            VersionConfig::class.java, com.google.android.material.datepicker.i_2.P().d("VERSION_CONFIG")
        ) as VersionConfig?
    }

    fun isAdsEnabled(): Boolean {
        // && short-circuits: the premium query through g_2.y runs only when i_2.g of the
        // hard-coded app version is at most i_2.g of VERSION_ENABLE_ADMOB.
        return com.google.android.material.datepicker.i_2.g("1.6.3") <=
            com.google.android.material.datepicker.i_2.g(
                com.google.android.material.datepicker.i_2.P().d("VERSION_ENABLE_ADMOB")
            ) &&
            !(com.facebook.appevents.g_2.y(PremiumStatusQuery(null)) as Boolean)
    }

    /**
     * Returns null instead of throwing on any Exception, leaving each caller to choose its own
     * default.
     */
    fun parseConfig(type: Class<*>, json: String): Any? {
        return try {
            gson.b(type, json)
        } catch (e: Exception) {
            null
        }
    }

    fun logUserProperties() {
        val analytics = mb.a_2.a()
        val adsEnabled = "${isAdsEnabled()}"
        val measurement = analytics.a
        measurement.c(v0_2(measurement, null, "ads_enabled", adsEnabled, false))

        // A null config or a null key list records nothing more. Each listed key whose own config
        // value is non-empty is recorded under that key's name.
        val fixedConfigList = parseConfig(
            UserPropertyConfig::class.java,
            com.google.android.material.datepicker.i_2.P().d("DYNAMIC_USER_PROPERTY_KEYS_CONFIG")
        ) as UserPropertyConfig?

        fixedConfigList?.keys?.forEach { key ->
            com.google.android.material.datepicker.i_2.P().d(key).takeIf { it.isNotEmpty() }?.let { value ->
                val userMeasurement = mb.a_2.a().a
                userMeasurement.c(v0_2(userMeasurement, null, key, value, false))
            }
        }
    }

    suspend fun setupFirebase() {
        try {
            val remoteConfig = com.google.android.material.datepicker.i_2.P()
            val settingsBuilder = androidx.emoji2.text.y_2()
            // A missing interval counts as 0; for example, 12 hours becomes 43200 seconds.
            settingsBuilder.a(TimeUnit.HOURS.toSeconds(fetchConfig().fetchIntervalInHours ?: 0L))
            val remoteConfigSettings = androidx.emoji2.text.y_2(settingsBuilder)

            // Tasks.call runs the settings step on the config's c executor. That task, and then
            // a()'s task, each go to i_2.g, so a throw from either one skips logUserProperties.
            com.facebook.appevents.i_2.g(
                Tasks.call(remoteConfig.c, com.airbnb.lottie.f_2(6, remoteConfig, remoteConfigSettings))
            )
            com.facebook.appevents.i_2.g(remoteConfig.a())
            logUserProperties()
        } catch (e: Exception) {
            // Failures are logged, not rethrown, so setupFirebase returns normally after any
            // Exception.
            val logger = sl.c_2.a
            logger.h(e)
            logger.j("LogService")
            logger.e(null, "Something went wrong when setting up firebase, reason " + e.message)
        }
    }
}
