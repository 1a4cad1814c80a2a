// Stand-in: renamed merged lambda; kind 24 (the only one used) opens the app's settings page from a PermissionHelper.
package a4;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.picker.ui.PermissionHelper;

public final class g3 implements kotlin.jvm.functions.Function0 {
    public final Object capture;
    public final int kind;

    public g3(Object capture, int kind) {
        this.capture = capture;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        android.app.Activity activity = ((PermissionHelper) capture).activity;
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
        return dh.n_2.a;
    }
}
