/*
 * One click listener for three picker controls, chosen by action. Action 0 toggles the album list,
 * action 1 hides it, and any other value calls onBackPressed. All changes to the album list go
 * through setAlbumListVisible rather than through the view itself.
 */
package app.picker.ui;

import android.view.View;

import da.c_2;

import databinding.PickerBinding;

import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;

public final class PickerClickListener implements View.OnClickListener {
    /**
     * Every value other than 0 or 1 takes the back-press branch, so 2 and 5 behave the same.
     */
    public final int action;
    public final ImagePickerActivity activity;

    public PickerClickListener(ImagePickerActivity imagePickerActivity, int action) {
        this.action = action;
        this.activity = imagePickerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: a VISIBLE list sets this to true, so setAlbumListVisible gets false and the
        // list is hidden.
        boolean visible = false;
        switch (this.action) {
            case 0:
                c_2.g(this.activity, "this$0");
                PickerBinding binding = this.activity.binding;
                c_2.d(binding);
                View layoutAlbum = binding.layoutAlbum;
                c_2.f(layoutAlbum, "layoutAlbum");
                // A visible list is hidden and any other state, including GONE or INVISIBLE, shows
                // it.
                if (layoutAlbum.getVisibility() == View.VISIBLE) {
                    visible = true;
                }
                this.activity.setAlbumListVisible(!visible);
                break;
            case 1:
                c_2.g(this.activity, "this$0");
                this.activity.setAlbumListVisible(false);
                break;
            default:
                c_2.g(this.activity, "this$0");
                this.activity.onBackPressed();
                break;
        }
    }
}
