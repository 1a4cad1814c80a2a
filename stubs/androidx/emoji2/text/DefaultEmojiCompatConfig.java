// Stand-in for emoji2's DefaultEmojiCompatConfig helpers (emoji2 is not a dependency): each reads a
// provider package's signatures, before and from API 28.
package androidx.emoji2.text;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import signing.SignatureSource;

public final class DefaultEmojiCompatConfig {
    private DefaultEmojiCompatConfig() {
    }

    public static class DefaultEmojiCompatConfigHelper implements SignatureSource {
        @Override
        public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
            return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        }
    }

    public static class DefaultEmojiCompatConfigHelper_API28 extends DefaultEmojiCompatConfigHelper {
    }
}
