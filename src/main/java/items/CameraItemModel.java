/*
 * A picker item drawn with the camera layout; click handling comes from PickerItemModel.bind.
 */
package items;

import ixvelio.app.magiccut.R;

/**
 * The picker's camera item.
 */
public class CameraItemModel extends PickerItemModel {
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_camera;
    }
}
