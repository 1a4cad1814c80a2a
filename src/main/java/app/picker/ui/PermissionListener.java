/*
 * Turns Dexter's result for PermissionHelper's request into one Boolean for the callback. TRUE is
 * passed only when the report says all permissions were granted. Every other outcome, including a
 * null report, passes FALSE. When a permission is permanently denied and the activity is at least
 * STARTED, a PermissionDialog is shown whose confirm action is OpenAppSettings for the owning
 * helper.
 */
package app.picker.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.f_2;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import dialog.PermissionDialog;

import java.util.List;

import qh.c_2;

public final class PermissionListener implements MultiplePermissionsListener {
    public final c_2 callback;
    public final PermissionHelper owner;

    public PermissionListener(c_2 callback, PermissionHelper permissionHelper) {
        this.callback = callback;
        this.owner = permissionHelper;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        if (permissionToken != null) {
            // The request continues with no rationale shown; a null token is ignored.
            permissionToken.continuePermissionRequest();
        }
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (f_2.G(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.areAllPermissionsGranted()) : null)) {
            this.callback.invoke(Boolean.TRUE);
            return;
        }
        if (f_2.G(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) : null)) {
            PermissionHelper permissionHelper = this.owner;
            FragmentActivity activity = permissionHelper.activity;
            // Below STARTED, the event and the dialog are skipped, but FALSE is still delivered
            // below.
            if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                Bundle bundle = new Bundle();
                mb.a_2.a().a.b(null, "POPUP_PERMISSION_LAUNCH", bundle, false);
                PermissionDialog permissionDialog = new PermissionDialog();
                permissionDialog.show(activity.getSupportFragmentManager(), "");
                permissionDialog.onConfirm = new OpenAppSettings(permissionHelper);
            }
        }
        // FALSE is delivered right after the dialog is shown, so the caller hears of the denial
        // without waiting for the user's choice in the dialog.
        this.callback.invoke(Boolean.FALSE);
    }
}
