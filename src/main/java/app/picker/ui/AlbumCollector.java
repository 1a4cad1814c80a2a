/*
 * Pushes flow values into the picker's two Epoxy controllers, with kind choosing the role. Kind 0
 * takes a list of Album. It gives the list to albumPickerController, asks for a model rebuild,
 * then restores or picks the album shown in the image grid. Any other kind takes PagingData and
 * submits it to imagePickerController, passing the continuation along. Each controller must
 * already be set on the activity; a missing one ends its branch in throw null.
 */
package app.picker.ui;

import androidx.paging.PagingData;

import com.airbnb.epoxy.EpoxyController;

import da.c_2;

import dh.n_2;

import fi.g_2;

import ih.a_2;

import java.util.List;

import media.Album;

import ixvelio.app.magiccut.screen.picker.AlbumPickerController;
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;
import ixvelio.app.magiccut.screen.picker.ImagePickerController;

public final class AlbumCollector implements g_2 {
    /**
     * Kind 0 expects a List of Album and any other value expects PagingData; a value of the wrong
     * type fails at the cast.
     */
    public final int kind;
    public final ImagePickerActivity activity;

    public AlbumCollector(ImagePickerActivity imagePickerActivity, int kind) {
        this.kind = kind;
        this.activity = imagePickerActivity;
    }

    @Override // fi.g_2
    public final Object b(Object value, hh.e_2 continuation) {
        n_2 unit = n_2.a;
        int kind = this.kind;
        ImagePickerActivity imagePickerActivity = this.activity;
        switch (kind) {
            case 0:
                List<Album> list = (List) value;
                AlbumPickerController albumPickerController = imagePickerActivity.albumPickerController;
                if (albumPickerController == null) {
                    c_2.G("albumPickerController");
                    throw null;
                }
                albumPickerController.setAlbum(list);
                EpoxyController controller = imagePickerActivity.albumPickerController;
                if (controller == null) {
                    c_2.G("albumPickerController");
                    throw null;
                }
                controller.requestModelBuild();
                AlbumPickerController albumPickerController2 = imagePickerActivity.albumPickerController;
                if (albumPickerController2 == null) {
                    c_2.G("albumPickerController");
                    throw null;
                }
                // The list checked and passed on is read back from the controller after setAlbum.
                // An empty list leaves the current album selection as it is.
                List<Album> album = albumPickerController2.getAlbum();
                if (!album.isEmpty()) {
                    restoreSelectedAlbum(imagePickerActivity, album);
                }
                return unit;
            default:
                PagingData pagingData = (PagingData) value;
                ImagePickerController imagePickerController = imagePickerActivity.imagePickerController;
                if (imagePickerController == null) {
                    c_2.G("imagePickerController");
                    throw null;
                }
                Object result = imagePickerController.submitData(pagingData, continuation);
                // A suspended result is passed up so the caller suspends until submitData resumes.
                // Any other result is turned into n_2.a.
                return result == a_2.COROUTINE_SUSPENDED ? result : unit;
        }
    }

    // Keeps the album shown in the image list if it is still present, otherwise selects the first one.
    private static final void restoreSelectedAlbum(ImagePickerActivity imagePickerActivity, List<Album> list) {
        Album album = null;
        ImagePickerController imagePickerController = imagePickerActivity.imagePickerController;
        if (imagePickerController == null) {
            c_2.G("imagePickerController");
            throw null;
        }
        // With no album yet in the image controller, the loop is skipped and the first album is
        // chosen.
        if (imagePickerController.getAlbum() != null) {
            for (Album candidate : list) {
                // The selected album is read again on each pass rather than once before the loop.
                Album selected = imagePickerController.getAlbum();
                if (c_2.b(candidate.id, selected != null ? selected.id : null)) {
                    album = candidate;
                    break;
                }
            }
        }
        if (album == null) {
            Object first = eh.q_2.I0(list);
            // When no first element comes back, the method returns without changing the controller
            // or calling onAlbumSelected.
            if (first == null) {
                return;
            }
            album = (Album) first;
        }
        // The controller is updated before the activity is told, so onAlbumSelected sees the new
        // album there.
        imagePickerController.setAlbum(album);
        imagePickerActivity.onAlbumSelected(album);
    }
}
