// Stand-in: renamed copy of Play Billing's AcknowledgePurchaseParams (merged class): a = the purchase token.
package androidx.emoji2.text

class u_2(kind: Int) {
    @JvmField
    var a: String? = null
}
