package items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The view of the camera item.
 */
public class CameraItemHolder extends TextView {
    public CameraItemHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
