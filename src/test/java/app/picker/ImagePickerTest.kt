/*
 * Runs the image picker screen against a content provider registered under the MediaStore
 * authority. It checks album loading, paging, permission denial, and the result intents for
 * photos, samples and the camera. It also checks the album panel's buttons, premium restore and
 * the ad view. The provider holds 65 photos in album a and 2 in album b. The list shows a camera
 * item and three samples before the photos, which load in pages of 30.
 */
package app.picker

import app.billing.RestoreSubscriptions
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import ixvelio.app.magiccut.util.isPremiumUser
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import app.picker.paging.AlbumPhotoLoader
import app.picker.paging.PhotoPagingSource
import com.google.android.material.datepicker.i_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.DexterActivity
import dialog.PermissionDialog
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** MediaStore's images: 65 photos in album "a" (ids 1..65, newest first), then 2 in album "b". */
class FakeMediaStore : ContentProvider() {
    /**
     * Each row is an id and an album id, and the display name is built as Album plus the album id.
     */
    private val rows = (1L..65L).map { it to "a" } + listOf(100L to "b", 101L to "b")

    override fun onCreate() = true

    /**
     * Answers any projection by cutting id, album id and name down to its length, and filters by
     * album only when selection args are given.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(projection).apply {
            // args.single() throws unless exactly one arg is given.
            rows.filter { args == null || it.second == args.single() }
                .forEach { (id, album) -> addRow(arrayOf(id, album, "Album $album").take(projection!!.size)) }
        }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Events the app logs, as pairs whose first part is the event name.
     */
    private val events = FirebaseAnalytics.instance.a.events
    private fun photo(id: Long) = Uri.parse("content://media/external/images/media/$id")

    @Before
    fun setUp() {
        // Registers the provider under the MediaStore authority so the picker's queries reach it.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        i_2.P().values.clear()
        events.clear()
        // Owned purchases are cleared before and after each test so a restored purchase doesn't
        // carry over.
        BillingClient.ownedPurchases.clear()
    }

    @After
    fun tearDown() = BillingClient.ownedPurchases.clear()

    private fun open(granted: Boolean = true): ImagePickerActivity {
        // Without the grant the picker has to ask for the permission, and the denial test relies
        // on that.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    /** Lays the image list out and clicks its item at [position]: 0 camera, 1-3 samples, then photos. */
    private fun clickImage(picker: ImagePickerActivity, position: Int) {
        val list = picker.binding!!.rvImages
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun grantedPermissionLoadsAlbumsAndTheFirstAlbumsFirstPage() {
        val picker = open()
        assertEquals(listOf("a" to 65, "b" to 2), picker.albumPickerController.album.map { it.id to it.count })
        assertEquals("a", picker.imagePickerController.album!!.id)
        assertEquals("Album a", picker.binding!!.btnAlbum.text.toString())
        // One camera item, three samples and the first page of 30 photos.
        assertEquals(1 + 3 + 30, picker.imagePickerController.adapter.itemCount)
        // Binding the last item loads the next page, until a page comes back empty.
        val list = picker.binding!!.rvImages
        val counts = (1..4).map {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
            // Subtracts the four fixed items, leaving the photo count.
            list.adapter!!.itemCount - 4
        }
        // Pages add 30 and then the last 5. Later scrolls get an empty page and stay at 65.
        assertEquals(listOf(60, 65, 65, 65), counts)
    }

    @Test
    fun pagesOfThirtyFromTheirOffsetsUntilAnEmptyPage() {
        val source = PhotoPagingSource(AlbumPhotoLoader(app, "a"))
        // Keys are page numbers: null is the first page, and key k starts at photo k * 30 + 1.
        val pages = listOf(null, 1, 2, 3).map { source.load(PagingSource.LoadParams(it, 30)) }
        assertEquals(listOf(30, 30, 5, 0), pages.map { it.data.size })
        assertEquals(listOf(photo(1), photo(31), photo(61)), pages.take(3).map { it.data.first() })
        // prevKey is one less than the page, and nextKey is null once a page comes back empty.
        assertEquals(listOf(null, 0, 1, 2), pages.map { it.prevKey })
        assertEquals(listOf(1, 2, 3, null), pages.map { it.nextKey })
        // A first load of two pages is followed by the third page, not by the second again.
        val next = source.load(PagingSource.LoadParams(source.load(PagingSource.LoadParams(null, 60)).nextKey, 30))
        // A first load of 60 covers photos 1 to 60, so its next key must lead to photo 61.
        assertEquals(photo(61), next.data.first())
    }

    @Test
    fun permanentDenialShowsTheSettingsDialog() {
        val picker = open(granted = false)
        // The picker starts Dexter's activity to ask for the permission, built here from the
        // recorded intent.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED, and here it leads to the popup event and the
        // settings dialog.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("POPUP_PERMISSION_LAUNCH"), events.map { it.first })
        val dialog = picker.supportFragmentManager.fragments.single() as PermissionDialog
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's positive button opens this app's details in Settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).nextStartedActivity.action)
        // No album is loaded after a denial.
        assertNull(picker.imagePickerController.album)
    }

    @Test
    fun photoPickReturnsItsUri() {
        val picker = open()
        // Position 4 is the first photo after the camera and the samples, which is id 1.
        clickImage(picker, 4)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(photo(1), shadowOf(picker).resultIntent.data)
        // A gallery photo is marked as not a sample.
        assertFalse(shadowOf(picker).resultIntent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", true))
        assertTrue(picker.isFinishing)
    }

    @Test
    fun cameraResultHandsTheCameraFileOn() {
        val picker = open()
        clickImage(picker, 0)
        val camera = shadowOf(picker).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // An OK with no data is answered with the URI of the file the view model prepared for the
        // camera.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Uri.fromFile(picker.viewModel.cameraFile), shadowOf(picker).resultIntent.data)
        assertEquals("IMAGE_PICKER_CLICK_CAMERA", events.last().first)
    }

    @Test
    fun anOwnedPurchaseMakesTheUserPremium() {
        val repository = open().viewModel.subscriptionRepository
        // The billing client reports this lifetime purchase as owned.
        BillingClient.ownedPurchases += Purchase("""{"productId":"magiccut_lifetime","purchaseToken":"t"}""", "s")
        com.facebook.appevents.g_2.y(RestoreSubscriptions(repository, null))
        // The waits between idles give the restore time to finish before the check.
        repeat(30) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(isPremiumUser())
        // another screen's own repository and client see what the account owns
        open()
        repeat(30) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(isPremiumUser())
    }

    @Test
    fun samplePickReturnsAResizedCopy() {
        val picker = open()
        // Position 1 is the first sample image.
        clickImage(picker, 1)
        val result = shadowOf(picker).resultIntent
        assertTrue(result.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false))
        val copy = BitmapFactory.decodeFile(File(result.data!!.path!!).path)
        // The sample comes back as a resized file copy, here 160x120.
        assertEquals(160 to 120, copy.width to copy.height)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun albumButtonsToggleHideSelectAndGoBack() {
        val picker = open()
        val binding = picker.binding!!
        // The album button toggles the album panel.
        binding.btnAlbum.performClick()
        assertEquals(View.VISIBLE, binding.layoutAlbum.visibility)
        binding.btnAlbum.performClick()
        assertEquals(View.GONE, binding.layoutAlbum.visibility)
        binding.btnAlbum.performClick()
        // Tapping the panel itself hides it.
        binding.layoutAlbum.performClick()
        assertEquals(View.GONE, binding.layoutAlbum.visibility)
        binding.btnAlbum.performClick()
        binding.rvAlbum.measure(1080, 1920)
        binding.rvAlbum.layout(0, 0, 1080, 1920)
        (binding.rvAlbum as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing album b at position 1 hides the panel and shows its 2 photos after the 4 fixed
        // items.
        assertEquals(View.GONE, binding.layoutAlbum.visibility)
        assertEquals(1 + 3 + 2, picker.imagePickerController.adapter.itemCount)
        binding.btnAlbum.performClick()
        // Back first closes an open panel without finishing, and only a second back finishes.
        binding.btnBack.performClick()
        assertEquals(View.GONE, binding.layoutAlbum.visibility)
        assertFalse(picker.isFinishing)
        binding.btnBack.performClick()
        assertTrue(picker.isFinishing)
    }

    @Test
    fun adViewFollowsIsAdsEnabled() {
        // With no ad version configured the ad view is gone, and 1.6.3 shows it on a newly opened
        // screen.
        assertEquals(View.GONE, open().binding!!.adView.visibility)
        i_2.P().values["VERSION_ENABLE_ADMOB"] = "1.6.3"
        assertEquals(View.VISIBLE, open().binding!!.adView.visibility)
    }
}
