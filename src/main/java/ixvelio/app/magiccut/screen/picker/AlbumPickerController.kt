/*
 * Builds one row per album in album; a click passes that album to the image list controller, hides
 * the album list and tells the activity which album was chosen.
 */
package ixvelio.app.magiccut.screen.picker

import android.view.View
import com.airbnb.epoxy.EpoxyController
import items.AlbumItemModel
import media.Album

/** The album list; a click shows that album's photos and closes the list. */
class AlbumPickerController(private val activity: ImagePickerActivity) : EpoxyController() {
    /**
     * Assigning it does not rebuild the rows; requestModelBuild must follow.
     */
    var album: List<Album> = emptyList()

    override fun buildModels() {
        album.forEach { item ->
            AlbumItemModel().apply {
                id("album_${item.id}")
                album = item
                onClickListener = View.OnClickListener {
                    activity.imagePickerController.album = item
                    activity.setAlbumListVisible(false)
                    activity.onAlbumSelected(item)
                }
            }.addTo(this)
        }
    }
}
