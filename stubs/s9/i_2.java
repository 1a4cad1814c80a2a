// Stand-in: renamed Play Billing logging helper; a = its log tag (read only where a log call was stripped).
package s9;

public final class i_2 {
    public static final String a = "BillingClient";

    private i_2() {
    }
}
