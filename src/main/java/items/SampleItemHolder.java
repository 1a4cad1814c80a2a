package items;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The view of a sample item: a bundled image.
 */
public class SampleItemHolder extends ImageView {
    public SampleItemHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(Uri uri) {
        setImageURI(uri);
    }
}
