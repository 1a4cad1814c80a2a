/*
 * Stores the premium flag as a boolean in the "snap_edit" shared preferences of the application
 * context; it reads false when unset. PremiumStatusQuery is a coroutine block whose body returns
 * isPremiumUser().
 */
package ixvelio.app.magiccut.util

import ixvelio.app.magiccut.MagicCutApplication

private const val IS_PREMIUM = "IS_PREMIUM"

fun isPremiumUser(): Boolean =
    MagicCutApplication.appContext.getSharedPreferences("snap_edit", 0).getBoolean(IS_PREMIUM, false)

fun savePremiumStatus(isPremium: Boolean) {
    // apply() writes to disk in the background, but a later isPremiumUser() already reads the new
    // value from memory.
    MagicCutApplication.appContext.getSharedPreferences("snap_edit", 0).edit().putBoolean(IS_PREMIUM, isPremium).apply()
}

/** Answers whether the user is premium. */
class PremiumStatusQuery(completion: hh.e_2?) : jh.h_2(2, completion), qh.e_2 {
    override fun G(scope: Any?, completion: Any?): Any? {
        return (k(scope, completion as hh.e_2?) as PremiumStatusQuery).m(dh.n_2.a)
    }

    override fun k(value: Any?, completion: hh.e_2?): hh.e_2 {
        return PremiumStatusQuery(completion)
    }

    override fun m(result: Any?): Any? {
        com.bumptech.glide.f_2.W(result)
        return isPremiumUser()
    }
}
