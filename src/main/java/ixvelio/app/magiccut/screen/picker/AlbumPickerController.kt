package ixvelio.app.magiccut.screen.picker

import android.view.View
import com.airbnb.epoxy.y_2
import items.AlbumItemModel
import media.Album

/** The album list; a click shows that album's photos and closes the list. */
class AlbumPickerController(private val activity: ImagePickerActivity) : y_2() {
    var album: List<Album> = emptyList()

    override fun buildModels() {
        album.forEach { item ->
            AlbumItemModel().apply {
                m("album_${item.id}")
                album = item
                onClickListener = View.OnClickListener {
                    activity.imagePickerController.album = item
                    activity.setAlbumListVisible(false)
                    activity.onAlbumSelected(item)
                }
            }.c(this)
        }
    }
}
