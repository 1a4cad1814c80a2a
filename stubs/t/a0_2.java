// Stand-in: renamed page loader handed to PhotoPagingSource (the app's own MediaStore query): G(limit, offset)
// reads that page of one album's photos, newest first, as content Uris.
package t;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public final class a0_2 implements qh.e_2 {
    public final Context context;
    public final String albumId;

    public a0_2(Context context, String albumId) {
        this.context = context;
        this.albumId = albumId;
    }

    @Override
    public Object G(Object limit, Object offset) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        String[] args = {albumId};
        String order = MediaStore.Images.Media.DATE_ADDED + " DESC";
        Cursor cursor;
        // Android 11 takes the limit and offset as query arguments; older versions in the sort order.
        if (Build.VERSION.SDK_INT >= 30) {
            Bundle query = new Bundle();
            query.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            query.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
            query.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, order);
            query.putInt(ContentResolver.QUERY_ARG_LIMIT, (Integer) limit);
            query.putInt(ContentResolver.QUERY_ARG_OFFSET, (Integer) offset);
            cursor = context.getContentResolver().query(images, projection, query, null);
        } else {
            cursor = context.getContentResolver().query(images, projection, selection, args,
                    order + " LIMIT " + limit + " OFFSET " + offset);
        }
        List<Uri> photos = new ArrayList<>();
        if (cursor != null) {
            try (Cursor rows = cursor) {
                while (rows.moveToNext()) {
                    photos.add(ContentUris.withAppendedId(images, rows.getLong(0)));
                }
            }
        }
        return photos;
    }
}
