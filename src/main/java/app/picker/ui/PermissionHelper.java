/*
 * Checks and requests the permissions needed to read images, choosing the set by Android version.
 * From API 33 it is READ_MEDIA_IMAGES; below that it is both external storage permissions.
 * requestPermission calls hasImagePermission first. If that passes, the callback gets TRUE.
 * Otherwise Dexter asks for the same list, and PermissionListener reports back to the callback.
 */
package app.picker.ui;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.karumi.dexter.Dexter;

import da.c_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PermissionHelper {

    public final FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        c_2.g(activity, "activity");
        this.activity = activity;
    }

    public final boolean hasImagePermission() {
        List<String> permissions;
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES");
        } else {
            permissions = CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        }
        Iterable iterable = permissions;
        // The list built above is never empty, so this shortcut does not fire here; an empty list
        // would count as granted.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Any permission not granted makes the whole check fail.
            if (ContextCompat.checkSelfPermission(this.activity, (String) it.next()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public final void requestPermission(qh.c_2 callback) {
        List<String> permissions;
        if (hasImagePermission()) {
            // In this case the callback runs before requestPermission returns. In the other path
            // it runs later, from PermissionListener.
            callback.invoke(Boolean.TRUE);
            return;
        }
        // This list repeats the one in hasImagePermission. The two must change together, or the
        // request could ask for a set the check does not test.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES");
        } else {
            permissions = CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        }
        Dexter.withContext(this.activity).withPermissions(permissions).withListener(new PermissionListener(callback, this)).check();
    }
}
