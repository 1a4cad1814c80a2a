package app.picker.paging;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The page loader handed to PhotoPagingSource: G(limit, offset) reads that page of one album's photos,
 * newest first, as content Uris.
 */
public final class AlbumPhotoLoader implements qh.e_2 {
    public final Context context;
    public final String albumId;

    public AlbumPhotoLoader(Context context, String albumId) {
        this.context = context;
        this.albumId = albumId;
    }

    @Override
    public Object G(Object limit, Object offset) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<Uri> photos = new ArrayList<>();
        try (Cursor rows = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{albumId}, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // The page is read by position: offset rows are skipped, then up to limit rows are taken.
            if (rows != null && rows.moveToPosition((Integer) offset)) {
                do {
                    photos.add(ContentUris.withAppendedId(images, rows.getLong(0)));
                } while (photos.size() < (Integer) limit && rows.moveToNext());
            }
        }
        return photos;
    }
}
