/*
 * Inflates the image picker layout and looks up its back and album buttons, two Epoxy lists, the
 * album panel and a text view once, so callers reach them as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.magiccut.R;

/**
 * View binding of the picker layout.
 */
public final class PickerBinding {
    public final View root;
    public final Button btnBack;
    public final Button btnAlbum;
    public final EpoxyRecyclerView rvImages;
    public final FrameLayout layoutAlbum;
    public final EpoxyRecyclerView rvAlbum;
    public final TextView adView;

    private PickerBinding(View root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btn_back);
        btnAlbum = root.findViewById(R.id.btn_album);
        rvImages = root.findViewById(R.id.rv_images);
        layoutAlbum = root.findViewById(R.id.layout_album);
        rvAlbum = root.findViewById(R.id.rv_album);
        adView = root.findViewById(R.id.ad_view);
    }

    public static PickerBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes aren't applied; the caller must attach
        // root itself, for example by setContentView.
        return new PickerBinding(inflater.inflate(R.layout.activity_image_picker, null, false));
    }
}
