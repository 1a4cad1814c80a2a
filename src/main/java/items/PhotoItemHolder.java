package items;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;

/**
 * The view of a photo item: the photo, loaded by Coil.
 */
public class PhotoItemHolder extends ImageView {
    public PhotoItemHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(Uri uri) {
        setImageDrawable(null);
        Coil.imageLoader(getContext()).enqueue(new ImageRequest.Builder(getContext()).data(uri).target(this).build());
    }
}
