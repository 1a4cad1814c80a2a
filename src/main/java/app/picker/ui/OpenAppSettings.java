/*
 * A Kotlin () -> Unit callback whose invoke returns Unit.INSTANCE, since Function0 must return an
 * Object.
 */
package app.picker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the app's settings page from a PermissionHelper's activity.
 */
public final class OpenAppSettings implements Function0 {
    public final PermissionHelper permissionHelper;

    public OpenAppSettings(PermissionHelper permissionHelper) {
        this.permissionHelper = permissionHelper;
    }

    @Override
    public Object invoke() {
        Activity activity = permissionHelper.activity;
        // The package: Uri built from this app's package name selects which app's screen
        // ACTION_APPLICATION_DETAILS_SETTINGS opens.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
        return Unit.INSTANCE;
    }
}
