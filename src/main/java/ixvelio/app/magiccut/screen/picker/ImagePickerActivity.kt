/*
 * Image picker screen: an album list overlay above a three-column grid of camera, sample and album
 * photos. Its SubscriptionGuard view model owns the billing repository, which observes this
 * activity's lifecycle, and receives the owned purchases paired with their plans. Permission is
 * requested on every start. Loading images, switching albums and sending the pick run as coroutine
 * blocks through launch. The grid's click handlers set isSampleImage before a pick is sent, and
 * the camera path stores its target file in the view model before the camera opens.
 */
package ixvelio.app.magiccut.screen.picker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import app.billing.BillingConfig
import app.billing.BitmapHandler
import app.billing.RemoteConfigManager
import app.billing.SubscriptionStatus
import app.picker.ui.HideAdCoroutine
import app.picker.ui.LoadImagesCoroutine
import app.picker.ui.PermissionHelper
import app.picker.ui.PickerCallback
import app.picker.ui.PickerClickListener
import app.picker.ui.SelectAlbumCoroutine
import app.picker.ui.SendResultCoroutine
import app.main.flow.ActivityResultHandler
import app.picker.ui.ShowAdCoroutine
import app.picker.ui.SubscriptionGuard
import core.CoroutineScopeHolder
import databinding.PickerBinding
import ixvelio.app.magiccut.repository.SubscriptionRepository
import media.Album
import java.io.File

/**
 * Picks an image: a photo of an album, a sample image or a camera shot. The pick is returned as the
 * result's data Uri, with ARG_IS_SAMPLE_IMAGE telling a sample from the others.
 */
class ImagePickerActivity : FragmentActivity() {
    @JvmField
    var binding: PickerBinding? = null
    lateinit var albumPickerController: AlbumPickerController
    lateinit var imagePickerController: ImagePickerController

    @JvmField
    var queryAlbumJob: Job? = null

    @JvmField
    var queryImagesJob: Job? = null

    @JvmField
    var isSampleImage = false

    /**
     * viewModels keeps one guard across configuration changes, so the repository and the camera
     * file outlive a rotation.
     */
    val viewModel: SubscriptionGuard by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * The factory returns a SubscriptionGuard whatever class is asked for, which fits only
             * because viewModels asks for that class.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SubscriptionGuard(
                BillingConfig(),
                SubscriptionRepository(applicationContext, RemoteConfigManager, CoroutineScopeHolder()),
                SubscriptionStatus(),
                applicationContext,
                Analytics()
            ) as T
        }
    }

    /**
     * Registered as a property, before the activity starts, as registerForActivityResult requires.
     */
    private val cameraLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 6)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PickerBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // The billing repository connects and loads the plans and purchases while the screen is started.
        lifecycle.addObserver(viewModel.subscriptionRepository)
        // The owned purchases, each with its plan, make the premium state.
        lifecycleScope.launch {
            // Null values are skipped; collection stops when the activity is destroyed.
            viewModel.subscriptionRepository.lastPurchases.filterNotNull().collect { owned ->
                val plans = RemoteConfigManager.getPlans().orEmpty()
                // Each purchase is paired with the first plan, in plan order, whose productId is
                // among its products, or with null. Example: plans [b, a] and a purchase of [a, b]
                // pair it with plan b.
                viewModel.onPurchasesUpdated(owned.map { p -> dh.g_2(p, plans.firstOrNull { it.productId in p.products }) })
            }
        }
        albumPickerController = AlbumPickerController(this)
        imagePickerController = ImagePickerController(this)
        imagePickerController.addLoadStateListener(PickerCallback(this, 1))
        binding.rvAlbum.layoutManager = LinearLayoutManager(this)
        binding.rvAlbum.setController(albumPickerController)
        binding.rvImages.layoutManager = GridLayoutManager(this, 3)
        binding.rvImages.setController(imagePickerController)
        // Builds the camera and sample cells at once, before any photos are loaded.
        imagePickerController.requestModelBuild()
        binding.btnAlbum.setOnClickListener(PickerClickListener(this, 0))
        binding.layoutAlbum.setOnClickListener(PickerClickListener(this, 1))
        binding.btnBack.setOnClickListener(PickerClickListener(this, 2))
        // The ad flag is read once here; a change applies from the next creation.
        launch(if (RemoteConfigManager.isAdsEnabled()) ShowAdCoroutine(this, null) else HideAdCoroutine(this, null))
    }

    override fun onStart() {
        super.onStart()
        // Called on each start, so permission is checked again after returning from elsewhere.
        PermissionHelper(this).requestPermission(PickerCallback(this, 0))
    }

    fun setAlbumListVisible(visible: Boolean) {
        binding!!.layoutAlbum.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Closes the album list first, then the picker. */
    override fun onBackPressed() {
        // With the album list open, back only hides it; a second back leaves the picker.
        if (binding!!.layoutAlbum.visibility == View.VISIBLE) setAlbumListVisible(false) else super.onBackPressed()
    }

    fun onPermissionGranted() {
        launch(LoadImagesCoroutine(this, null))
    }

    fun onAlbumSelected(album: Album) {
        binding!!.btnAlbum.text = album.name
        launch(SelectAlbumCoroutine(this, album, null))
    }

    fun onImageSelected(uri: Uri) {
        launch(SendResultCoroutine(this, uri, null))
    }

    /** Takes a photo into a new file of the cache folder, kept as the view model's camera file. */
    fun openCamera() {
        // The path is joined without a separator, so getTempDirPath must end with one.
        val file = File(BitmapHandler.getTempDirPath() + "camera_" + System.currentTimeMillis() + ".jpg")
        // Stored before the camera opens; the view model outlives a recreation while the camera
        // app is in front.
        viewModel.cameraFile = file
        // The authority must match a declared FileProvider whose paths cover the file's folder, or
        // getUriForFile throws IllegalArgumentException.
        val output = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        // The write grant lets the camera app store the shot at the content Uri.
        cameraLauncher.launch(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        )
    }

    fun getImageHelper(): ImagePickerActivity = this

    /** A copy of the image at [uri] whose longer side is at most [limit], or null when it cannot be read. */
    fun resizeImage(uri: Uri, limit: Int): Uri? = viewModel.saveTempImage(uri, limit)

    private fun launch(block: qh.e_2) = com.facebook.appevents.g_2.s(ci.b0_2(lifecycleScope), null, 0, block, 3)
}
