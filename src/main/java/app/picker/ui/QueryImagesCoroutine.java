/*
 * Loads the device's image albums and passes them to an AlbumCollector of kind 0 inside a
 * coroutine body. G copies this body for the given continuation through k and runs its m. Under
 * label 0, m queries and collects once; if collecting suspends, the later resume sees label 1 and
 * ends at once.
 */
package app.picker.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import ci.b0_2;

import com.bumptech.glide.f_2;

import dh.n_2;

import ih.a_2;

import jh.h_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import media.Album;

import qh.e_2;

import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;

/**
 * Reads the albums from MediaStore and hands the list to the album collector (kind 0).
 */
public final class QueryImagesCoroutine extends h_2 implements e_2 {
    public int label;
    public final ImagePickerActivity activity;

    public QueryImagesCoroutine(ImagePickerActivity imagePickerActivity, hh.e_2 continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object G(Object scope, Object continuation) {
        return ((QueryImagesCoroutine) k((b0_2) scope, (hh.e_2) continuation)).m(n_2.a);
    }

    @Override
    public final hh.e_2 k(Object value, hh.e_2 continuation) {
        return new QueryImagesCoroutine(this.activity, continuation);
    }

    @Override
    public final Object m(Object result) {
        f_2.W(result);
        if (this.label == 0) {
            this.label = 1;
            // The MediaStore query runs synchronously inside m, before collecting starts.
            Object collected = new AlbumCollector(this.activity, 0).b(queryAlbums(this.activity), this);
            if (collected == a_2.COROUTINE_SUSPENDED) {
                return collected;
            }
        }
        return n_2.a;
    }

    /** One album a bucket, in the order of each bucket's newest image, with that image as cover. */
    public static List<Album> queryAlbums(Context context) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // A LinkedHashMap keeps each bucket at its first insertion, and put on an existing key
        // doesn't move it, so with rows newest first the albums are ordered by their newest image.
        Map<String, Album> albums = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(images, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the map empty, so the result is an empty list.
        if (cursor != null) {
            try (Cursor rows = cursor) {
                while (rows.moveToNext()) {
                    String id = rows.getString(1);
                    Album album = albums.get(id);
                    // Rows (id 9, bucket A), (7, B), (5, A) give A with cover 9 and count 2, then
                    // B with cover 7 and count 1; the name comes from each bucket's first row.
                    albums.put(id, album == null
                            ? new Album(id, rows.getString(2), ContentUris.withAppendedId(images, rows.getLong(0)), 1)
                            : new Album(id, album.name, album.cover, album.count + 1));
                }
            }
        }
        return new ArrayList<>(albums.values());
    }
}
