package app.billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads images by Uri and writes scaled copies of them.
 */
public class BitmapHandler {
    /**
     * The app's cache folder, ending with a separator.
     */
    public static String getTempDirPath() {
        return a8.a_2.k().getCacheDir().getAbsolutePath() + File.separator;
    }

    /**
     * Writes the image at uri to file as a JPEG, scaled down so that its longer side is at most
     * maxSize. False when the image cannot be read.
     */
    public static Boolean writeBitmap(BitmapHandler handler, Uri uri, int maxSize, File file) throws IOException {
        Context context = a8.a_2.k();
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            return false;
        }
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        try (OutputStream out = new FileOutputStream(file)) {
            return scaled.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }
}
