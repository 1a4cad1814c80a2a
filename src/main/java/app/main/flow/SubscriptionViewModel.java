/*
 * Holds the subscription screen's state and records what a purchase means for the app. planFlow
 * starts at SubscriptionState.Idle, and eventChannel carries the PlanError values that reportError
 * builds from numeric codes. onPurchasesUpdated passes one list element to handlePurchase.
 * handlePurchase records the lifetime flag, subscription type and a management URL, saves an
 * expiry time (purchase time plus the product's period) and, if that time is still ahead, starts
 * an ExpiryReminderCoroutine. saveTempImage writes the image behind a URI to a temporary file and
 * returns that file's Uri, or null.
 */
package app.main.flow;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.Purchase;

import fi.o1_2;
import fi.p1;
import fi.x0_2;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ixvelio.app.magiccut.MagicCutApplication;
import ixvelio.app.magiccut.repository.SubscriptionRepository;

import da.c_2;

import app.api.ApiCall;
import app.billing.BitmapHandler;
import app.product.ProductInfo;
import app.state.ErrorDetail;
import app.state.ErrorType;
import app.state.PlanError;
import app.state.SubscriptionState;

public class SubscriptionViewModel extends ViewModel {

    public final SubscriptionRepository subscriptionRepository;
    /**
     * Field initializers run in textual order, so planFlow must be declared before stateFlow, and
     * eventChannel before eventFlow; otherwise each wrapper would be built over null.
     */
    public final o1_2 planFlow = p1.a(SubscriptionState.Idle);
    public final x0_2 stateFlow = new x0_2(planFlow);
    public final ei.e_2 eventChannel = com.facebook.appevents.g_2.a(0, null, 7);
    public final fi.b_2 eventFlow = new fi.b_2(eventChannel, false);

    public final o1_2 maxDiscount = p1.a(0);

    public final Context context;
    public final ApiCall call;
    public final BitmapHandler bitmapHandler;

    public SubscriptionViewModel(
            Context context,
            ApiCall call,
            BitmapHandler bitmapHandler,
            SubscriptionRepository subscriptionRepository
    ) {
        c_2.g(
                bitmapHandler,
                "bitmapHandler"
        );
        c_2.g(
                subscriptionRepository,
                "subscriptionRepository"
        );
        c_2.g(
                context,
                "context"
        );
        c_2.g(
                call,
                "call"
        );

        this.bitmapHandler = bitmapHandler;
        this.subscriptionRepository = subscriptionRepository;
        this.context = context;
        this.call = call;

    }

    public BitmapHandler getBitmapHandler() {
        return bitmapHandler;
    }

    public SubscriptionRepository getSubscriptionRepository() {
        return subscriptionRepository;
    }

    public final void refreshStatus() {
        com.facebook.appevents.g_2.s(
                rh.j_2.i(this),
                null,
                0,
                new StateSyncCoroutine(
                        this,
                        null
                ), 3
        );
    }

    public final Object reportError(int errorCode, ErrorDetail errorDetail, hh.e_2 continuation) {
        ErrorType errorType;

        // 1500 marks a server outage, 1600 a network failure; anything else is an API error
        if (errorCode != 1600) {
            errorType = errorCode != 1500 ? ErrorType.API : ErrorType.SERVER_OUTAGE;
        } else {
            errorType = ErrorType.NETWORK;
        }

        Object r =
                this.eventChannel.r

                        (new PlanError(errorType, errorDetail),
                                continuation);

        // If the send returns COROUTINE_SUSPENDED, that marker goes up so the caller suspends as
        // well. Any other result is replaced by dh.n_2.a.
        return r == ih.a_2.COROUTINE_SUSPENDED ? r : dh.n_2.a;
    }

    public void onPurchasesUpdated(
            List purchaseToBillingPlans
    ) {
        c_2.g(
                purchaseToBillingPlans,
                "purchaseToBillingPlans"
        );
        // Only the element that eh.q_2.I0 picks is cast to dh.g_2 and handled, so the rest of the
        // list is not looked at here.
        handlePurchase((dh.g_2) eh.q_2.I0(purchaseToBillingPlans));
    }

    /**
     * premiumPlan may be null, and so may its c (read as a Purchase) and d (read as a
     * ProductInfo); every lookup below guards for this. Text values fall back to empty strings,
     * while the expiry step ends early.
     */
    public final void handlePurchase(dh.g_2 premiumPlan) {

        com.facebook.appevents.g_2.s(
                rh.j_2.i(this),
                null,
                0,
                new PremiumStatusLogger(premiumPlan, null), 3

        );

        com.bumptech.glide.e_2.m0(
                "IS_LIFETIME",
                com.bumptech.glide.f_2.G(premiumPlan != null && premiumPlan.d != null ? ((ProductInfo) premiumPlan.d).isLifetime() : null),
                com.bumptech.glide.e_2.E()
        );

        String subscriptionType = premiumPlan != null && premiumPlan.d != null ?
                ((ProductInfo) premiumPlan.d).getSubscriptionType() : null;

        com.bumptech.glide.e_2.n0(
                com.bumptech.glide.e_2.E(), "SUBSCRIPTION_TYPE",
                subscriptionType == null ? "" : subscriptionType
        );

        SubscriptionRepository repository = getSubscriptionRepository();

        String packageName = premiumPlan != null && premiumPlan.c != null ?
                ((Purchase) premiumPlan.c).c.optString("packageName") : null;
        if (packageName == null) {
            packageName = "";
        }

        // Both sku and packageName fall back to an empty string, so the formatted URL never
        // contains the text null when there is no purchase.
        String sku = premiumPlan != null && premiumPlan.c != null ?
                (String) eh.q_2.I0(((Purchase) premiumPlan.c).a()) : null;
        if (sku == null) {
            sku = "";
        }

        repository.getClass();

        com.bumptech.glide.e_2.n0(
                com.bumptech.glide.e_2.E(), "SUBSCRIPTION_MANAGEMENT_URL",
                String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, packageName)
        );

        Long purchaseTime = premiumPlan != null && premiumPlan.c != null ?
                ((Purchase) premiumPlan.c).c.optLong("purchaseTime") : null;

        String duration = premiumPlan != null && premiumPlan.d != null ?
                ((ProductInfo) premiumPlan.d).getSubscriptionPeriod()
                : null;

        // Without both a start time and a period no expiry can be computed, so nothing is saved
        // and no reminder starts, although the keys above are already written.
        if (purchaseTime == null || duration == null) {
            return;
        }

        Date date = new Date(purchaseTime);

        cj.q_2 isoPeriod;

        // Any exception while parsing is caught, and the fixed period below is used instead, so a
        // bad period string never stops the expiry from being saved.
        try {
            isoPeriod = cj.q_2.i(duration);
        } catch (Exception exception) {

            String str = "Unable to parse duration ".concat(duration);

            c_2.g(
                    str,
                    "message"
            );

            sl.a_2 logger = sl.c_2.a;

            logger.j("LogService");

            logger.e(exception, str);

            // Fall back to a default period when the duration cannot be parsed
            isoPeriod = new cj.q_2(new int[]{0, 0, 0, 7, 0, 0, 0, 0}, cj.r_2.c());

        }

        // Calendar fields used below are 1 YEAR, 2 MONTH, 5 DATE, 10 HOUR and 12 MINUTE, added
        // largest first from the purchase time. The order matters because adding months clamps the
        // day: January 31 plus one month lands on the last day of February, and the added days
        // count from there.
        Calendar instance = Calendar.getInstance();

        instance.setTime(date);

        instance.add(
                1,
                isoPeriod.h()
        );

        instance.add(
                2,
                isoPeriod.f()
        );

        instance.add(

                5,

                isoPeriod.c.a(isoPeriod,
                        cj.r_2.h)

        );

        instance.add(

                10,

                isoPeriod.c.a(isoPeriod,
                        cj.r_2.i)

        );

        instance.add(
                12,

                isoPeriod.c.a(isoPeriod,
                        cj.r_2.j
                ));

        long timeInMillis = instance.getTimeInMillis();

        MagicCutApplication magicCutApplication = MagicCutApplication.instance;

        a8.a_2.k().getSharedPreferences("snap_edit", 0).edit().putLong("SUBSCRIPTION_EXPIRED_AT", timeInMillis).apply();

        // This is the time left until expiry; an expiry one hour ahead gives 3,600,000 for
        // ExpiryReminderCoroutine. A zero or negative value, meaning the period has already ended,
        // starts no reminder, but the expiry stays saved.
        long timeInMillis2 = instance.getTimeInMillis() - System.currentTimeMillis();

        if (timeInMillis2 > 0) {
            com.facebook.appevents.g_2.s(
                    rh.j_2.i(this),
                    null, 0,

                    new ExpiryReminderCoroutine(timeInMillis2, this,
                            null), 3

            );

        }
    }

    public final Uri saveTempImage(Uri uri, int i) {
        c_2.g(
                uri,
                "uri"
        );

        getBitmapHandler().getClass();

        // The name is temp_ plus the current milliseconds. JPEG and PNG are different enum
        // constants, so the comparison is false and the extension is always .jpg.
        File file =
                new File(BitmapHandler.getTempDirPath() + "temp_" + System.currentTimeMillis()
                        + (Bitmap.CompressFormat.JPEG == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try {
            // A false result is turned into null so that it reaches the throw below. That
            // exception, and any other raised while writing, is caught, and the method then
            // returns null.
            Boolean saved = BitmapHandler.writeBitmap(getBitmapHandler(), uri, i, file);
            if (!saved) {
                saved = null;
            }

            if (saved == null) {
                throw new IllegalStateException(("Cannot init process bitmap for RemoveBg with uri: " + uri.getPath()).toString());
            }
            saved.booleanValue();
        } catch (Exception exception) {
            sl.c_2.a.h(exception);
            return null;
        }

        Uri fromFile = Uri.fromFile(file);

        c_2.f(
                fromFile,
                "fromFile(this)"
        );
        return fromFile;
    }
}
