package ixvelio.app.magiccut.screen.home.view;

import android.view.View;

/**
 * A template item whose preview keeps a margin of size dp on each side.
 */
public class TemplateItemModelWithSize extends TemplateItemModel {
    public Float size;

    @Override
    public void bind(View view) {
        super.bind(view);
        int padding = (int) (size * view.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
    }
}
