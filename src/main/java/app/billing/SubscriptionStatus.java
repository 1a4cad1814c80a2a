package app.billing;

/**
 * The picker's image helper, which its view model returns as its bitmap handler.
 */
public class SubscriptionStatus extends BitmapHandler {
}
