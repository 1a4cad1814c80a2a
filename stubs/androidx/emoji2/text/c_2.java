// Stand-in: renamed copy of emoji2's DefaultEmojiCompatConfig helper (API 19): reads a package's signatures.
package androidx.emoji2.text;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import signing.SignatureSource;

public class c_2 implements SignatureSource {
    @Override
    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
