/*
 * Builds the picker grid: a camera cell, one cell per bundled sample, then the loaded photos, in
 * that order. Photos are read from the PagingData's source a page at a time. submitData resets and
 * reads the first page, and onModelBound reads the next when the last cell is bound and more
 * remain. Each read appends, requests a rebuild and passes the end state to every listener. The
 * companion's click handlers set the activity's isSampleImage before sending a pick or opening the
 * camera.
 */
package ixvelio.app.magiccut.screen.picker

import android.net.Uri
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.picker.paging.PhotoPagingSource
import app.picker.ui.PickerEpoxyCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import items.CameraItemHolder
import items.CameraItemModel
import items.PhotoItemHolder
import items.PhotoItemModel
import items.SampleItemHolder
import items.SampleItemModel
import ixvelio.app.magiccut.R
import media.Album

/**
 * The picker's image list: the camera item, the sample images, then the photos of [album], which are
 * loaded a page at a time: the first on [submitData], the next when the last item is bound.
 */
class ImagePickerController(@JvmField val activity: ImagePickerActivity) : EpoxyController() {
    /**
     * Assigning it loads nothing; photos change only through submitData.
     */
    var album: Album? = null

    private var pagingData: PagingData? = null
    private var nextKey: Any? = null
    /**
     * True until a page with a next key arrives, so no further page is read.
     */
    private var endReached = true
    private val photos = mutableListOf<Uri>()
    private val loadStateListeners = mutableListOf<qh.c_2>()

    fun addLoadStateListener(listener: qh.c_2) {
        loadStateListeners += listener
    }

    /** Replaces the photos with the first page of [pagingData]; it does not suspend. */
    fun submitData(pagingData: PagingData, continuation: hh.e_2?): Any {
        this.pagingData = pagingData
        photos.clear()
        // A null key asks the source for its first page.
        nextKey = null
        loadPage(pagingData)
        return dh.n_2.a
    }

    private fun loadPage(data: PagingData) {
        // The source is queried directly, without suspending, on the calling thread; from
        // onModelBound that is the UI thread.
        val page = data.source.load(PagingSource.LoadParams(nextKey, PhotoPagingSource.PAGE_SIZE))
        @Suppress("UNCHECKED_CAST")
        photos += page.data as List<Uri>
        nextKey = page.nextKey
        // A null next key marks the last page; for example, 2.5 pages of photos end paging on the
        // third read, which returns the half page.
        endReached = page.nextKey == null
        requestModelBuild()
        val loadStates = CombinedLoadStates(endReached)
        loadStateListeners.forEach { it.invoke(loadStates) }
    }

    override fun buildModels() {
        CameraItemModel().apply {
            id("camera")
            clickListener = PickerEpoxyCallback(this@ImagePickerController, 2)
        }.addTo(this)
        SAMPLES.forEach { sample ->
            SampleItemModel().apply {
                id("sample_$sample")
                // Addresses the bundled drawable by its numeric resource id within this package.
                uri = Uri.parse("android.resource://${activity.packageName}/$sample")
                clickListener = PickerEpoxyCallback(this@ImagePickerController, 1)
            }.addTo(this)
        }
        photos.forEach { photo ->
            PhotoItemModel().apply {
                id(photo.toString())
                uri = photo
                clickListener = PickerEpoxyCallback(this@ImagePickerController, 0)
            }.addTo(this)
        }
    }

    override fun onModelBound(holder: EpoxyViewHolder, boundModel: EpoxyModel<*>, position: Int, previouslyBoundModel: EpoxyModel<*>?) {
        val data = pagingData ?: return
        // Example: camera, 3 samples and 60 photos make 64 items, so binding position 63 reads the
        // next page if one remains.
        if (!endReached && position == adapter.itemCount - 1) loadPage(data)
    }

    companion object {
        val SAMPLES = intArrayOf(R.drawable.sample_1, R.drawable.sample_2, R.drawable.sample_3)

        @JvmStatic
        fun onPhotoClicked(controller: ImagePickerController, model: PhotoItemModel, holder: PhotoItemHolder, view: View, position: Int) {
            controller.activity.isSampleImage = false
            controller.activity.onImageSelected(model.uri)
        }

        @JvmStatic
        fun onSampleClicked(controller: ImagePickerController, model: SampleItemModel, holder: SampleItemHolder, view: View, position: Int) {
            // Set before sending so the pick is returned as a sample; the photo and camera
            // handlers clear it.
            controller.activity.isSampleImage = true
            controller.activity.onImageSelected(model.uri)
        }

        @JvmStatic
        fun onCameraClicked(controller: ImagePickerController, model: CameraItemModel, holder: CameraItemHolder, view: View, position: Int) {
            controller.activity.isSampleImage = false
            controller.activity.openCamera()
        }
    }
}
