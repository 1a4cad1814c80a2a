package items;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.g0_2;

import ixvelio.app.magiccut.R;
import media.Album;

/**
 * An album in the album list: its name and number of images.
 */
public class AlbumItemModel extends g0_2 {
    public Album album;
    public View.OnClickListener onClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_album;
    }

    @Override
    public void bind(View view) {
        ((TextView) view).setText(album.name + " (" + album.count + ")");
        view.setOnClickListener(onClickListener);
    }
}
