/*
 * Routes Epoxy model clicks to the ImagePickerController's static handlers, with kind choosing the
 * photo (0), sample (1) or camera (any other) handler. Each handler receives the controller plus
 * the model, holder, view and position unchanged.
 */
package app.picker.ui;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import items.CameraItemHolder;
import items.CameraItemModel;
import items.PhotoItemHolder;
import items.PhotoItemModel;
import items.SampleItemHolder;
import items.SampleItemModel;

import ixvelio.app.magiccut.screen.picker.ImagePickerController;

public final class PickerEpoxyCallback implements OnModelClickListener {
    /**
     * The kind must match the model type this listener is attached to. The casts below throw
     * ClassCastException if, for example, a kind 0 listener is put on a camera model.
     */
    public final int kind;
    public final ImagePickerController controller;

    public PickerEpoxyCallback(ImagePickerController imagePickerController, int kind) {
        this.kind = kind;
        this.controller = imagePickerController;
    }

    @Override
    public final void onClick(EpoxyModel model, Object holder, View view, int position) {
        int kind = this.kind;
        ImagePickerController imagePickerController = this.controller;
        switch (kind) {
            case 0:
                ImagePickerController.onPhotoClicked(imagePickerController, (PhotoItemModel) model, (PhotoItemHolder) holder, view, position);
                break;
            case 1:
                ImagePickerController.onSampleClicked(imagePickerController, (SampleItemModel) model, (SampleItemHolder) holder, view, position);
                break;
            default:
                ImagePickerController.onCameraClicked(imagePickerController, (CameraItemModel) model, (CameraItemHolder) holder, view, position);
                break;
        }
    }
}
