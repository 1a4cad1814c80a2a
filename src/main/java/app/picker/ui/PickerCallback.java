/*
 * A callback serving two roles on ImagePickerActivity, chosen by kind at construction. Kind 0
 * takes a permission result and calls onPermissionGranted only for TRUE. Any other kind takes
 * CombinedLoadStates and may ask the image controller to rebuild its models. Every path that
 * returns gives n_2.a.
 */
package app.picker.ui;

import androidx.paging.CombinedLoadStates;

import com.airbnb.epoxy.EpoxyController;

import da.c_2;

import dh.n_2;

import kotlin.jvm.internal.Lambda;

import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;

public final class PickerCallback extends Lambda implements qh.c_2 {
    /**
     * Kind 0 expects a Boolean value and other kinds a CombinedLoadStates; a value of the wrong
     * type fails at the cast.
     */
    public final int kind;
    public final ImagePickerActivity activity;

    public PickerCallback(ImagePickerActivity imagePickerActivity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = imagePickerActivity;
    }

    @Override // qh.c_2
    public final Object invoke(Object value) {
        n_2 unit = n_2.a;
        int kind = this.kind;
        ImagePickerActivity imagePickerActivity = this.activity;
        switch (kind) {
            case 0:
                if (((Boolean) value).booleanValue()) {
                    imagePickerActivity.onPermissionGranted();
                }
                return unit;
            default:
                CombinedLoadStates loadStates = (CombinedLoadStates) value;
                c_2.g(loadStates, "it");
                // The image models are rebuilt only when the append state has reached the end. A missing
                // controller never falls through: the branch ends in throw null.
                if (loadStates.getAppend().getEndOfPaginationReached()) {
                    EpoxyController controller = imagePickerActivity.imagePickerController;
                    if (controller != null) {
                        controller.requestModelBuild();
                    } else {
                        c_2.G("imagePickerController");
                        throw null;
                    }
                }
                return unit;
        }
    }
}
