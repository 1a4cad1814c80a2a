package app.billing;

/**
 * The picker's billing settings.
 */
public class BillingConfig {
}
