package signing;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Reads the signing certificates of an installed package. */
public interface SignatureSource {
    Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException;
}
