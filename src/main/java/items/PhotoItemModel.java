package items;

import android.net.Uri;
import android.view.View;

import ixvelio.app.magiccut.R;

/**
 * A photo in the picker, shown by its Uri.
 */
public class PhotoItemModel extends PickerItemModel {
    public Uri uri;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_photo;
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        ((PhotoItemHolder) view).show(uri);
    }
}
