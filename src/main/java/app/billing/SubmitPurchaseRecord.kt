/*
 * Gathers device and locale details, signs them with an MD5 digest, and runs a ReceiptSubmission
 * built from them through f_2.N. Exceptions from gathering, signing, submitting or the resumed
 * result are caught and logged under the "LogService" tag. m returns dh.n_2.a in every
 * non-suspended outcome, so the caller sees no exception from these steps. The submission's own
 * result is only compared with the suspension marker and is otherwise dropped.
 */
package app.billing

import android.os.Build
import android.provider.Settings
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import ixvelio.app.magiccut.repository.SubscriptionRepository

// Builds the signed purchase record for a token and submits it, logging any failure
class SubmitPurchaseRecord(
    val purchaseToken: String?,
    completion: hh.e_2?,
    val repository: SubscriptionRepository
) : jh.h_2(2, completion), qh.e_2 {
    var label = 0

    override fun G(scope: Any?, completion: Any?): Any? {
        return (k(scope, completion as hh.e_2?) as SubmitPurchaseRecord).m(dh.n_2.a)
    }

    override fun k(value: Any?, completion: hh.e_2?): hh.e_2 {
        return SubmitPurchaseRecord(purchaseToken, completion, repository)
    }

    override fun m(result: Any?): Any? {
        val coroutineSuspended = ih.a_2.COROUTINE_SUSPENDED
        val error: Exception = if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                com.bumptech.glide.f_2.W(result)
                return dh.n_2.a
            } catch (e: Exception) {
                e
            }
        } else {
            com.bumptech.glide.f_2.W(result)
            try {
                val localAndroidId = Settings.Secure.getString(repository.context.contentResolver, "android_id")
                val storedCountry = a8.a_2.k().getSharedPreferences("snap_edit", 0).getString("COUNTRY_CODE", null)
                // A country stored under COUNTRY_CODE takes priority. The device locale's country
                // is used only when none is stored.
                val country = storedCountry ?: Locale.getDefault().country
                // Whole seconds: 12345 milliseconds becomes 12.
                val timestamp = System.currentTimeMillis() / 1000L
                val phoneName = Build.MODEL
                val osVersion = Build.VERSION.RELEASE

                // Fields are joined with "|" in this order. A null element is written as the text
                // null, so a null token gives "...|android|null|...".
                val payload = listOf(
                    localAndroidId, "android", purchaseToken, country, timestamp, phoneName, osVersion, "1.6.3"
                ).joinToString("|")

                val instance = MessageDigest.getInstance("MD5")
                val bytes = payload.toByteArray(Charsets.UTF_8)
                val digest = instance.digest(bytes)
                // toString(16) drops leading zero digits, so a digest whose first byte is 0x0f
                // gives a 31-character string, which is passed to s0 with 32.
                val hex = BigInteger(1, digest).toString(16)
                val signature = ai.k_2.s0(hex, 32)

                // Reuses the signed id, token, country, timestamp, model, OS release and version,
                // with code 0, so the record sent carries the same values as the signed payload.
                val submission = ReceiptSubmission(
                    repository, localAndroidId, purchaseToken, country, timestamp, phoneName, osVersion, "1.6.3", 0,
                    signature, null
                )
                label = 1
                if (com.bumptech.glide.f_2.N(submission, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
                return dh.n_2.a
            } catch (e: Exception) {
                e
            }
        }
        // Reached only with the exception caught in either branch; a successful or suspended
        // submission has already returned.
        val logger = sl.c_2.a
        logger.j("LogService")
        logger.e(error, "Unable to submit acknowledgePurchase")
        logger.h(error)
        return dh.n_2.a
    }
}
