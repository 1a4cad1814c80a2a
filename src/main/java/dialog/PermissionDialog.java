/*
 * A dialog fragment whose settings button runs the onConfirm the caller set, and whose close
 * button only dismisses it.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function0;

import ixvelio.app.magiccut.R;

/**
 * Tells that the photo permission was denied for good; its confirm button runs onConfirm.
 */
public final class PermissionDialog extends DialogFragment {
    public Function0 onConfirm;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.permission_message)
                .setPositiveButton(R.string.permission_settings, (dialog, which) -> {
                    // onConfirm is a plain field, so after the fragment is recreated it stays null
                    // unless set again, and the button then only closes the dialog.
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                })
                .setNegativeButton(R.string.common_close, null)
                .create();
    }
}
