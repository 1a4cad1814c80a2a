/*
 * A SubscriptionViewModel for the picker. It passes the repository and status to its base class
 * and keeps its own references, which the overridden getters return. It also holds the billing
 * config, analytics and a mutable cameraFile. This class never assigns cameraFile, so it stays
 * null until outside code sets it.
 */
package app.picker.ui;

import android.content.Context;

import analytics.Analytics;

import app.billing.BillingConfig;
import app.billing.SubscriptionStatus;

import app.main.flow.SubscriptionViewModel;

import java.io.File;

import ixvelio.app.magiccut.repository.SubscriptionRepository;

public final class SubscriptionGuard extends SubscriptionViewModel {
    public final BillingConfig billingConfig;
    public File cameraFile;
    public final Analytics analytics;
    public final SubscriptionStatus subscriptionStatus;
    public final SubscriptionRepository subscriptionRepository2;

    public SubscriptionGuard(BillingConfig billingConfig, SubscriptionRepository subscriptionRepository, SubscriptionStatus subscriptionStatus, Context context, Analytics analytics) {
        super(context, analytics, subscriptionStatus, subscriptionRepository);
        this.billingConfig = billingConfig;
        // These references are kept here as well as passed to super; the getters below return
        // these fields.
        this.subscriptionRepository2 = subscriptionRepository;
        this.subscriptionStatus = subscriptionStatus;
        this.analytics = analytics;
    }

    @Override // app.main.flow.SubscriptionViewModel
    public final SubscriptionRepository getSubscriptionRepository() {
        return this.subscriptionRepository2;
    }

    @Override // app.main.flow.SubscriptionViewModel
    public final SubscriptionStatus getBitmapHandler() {
        return this.subscriptionStatus;
    }
}
