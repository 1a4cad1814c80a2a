package items;

import android.net.Uri;
import android.view.View;

import ixvelio.app.magiccut.R;

/**
 * A sample in the picker, shown by its Uri.
 */
public class SampleItemModel extends PickerItemModel {
    public Uri uri;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_sample;
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        ((SampleItemHolder) view).show(uri);
    }
}
