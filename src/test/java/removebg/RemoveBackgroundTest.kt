/*
 * Runs the background-removal flow under Robolectric with native graphics, against either a
 * RemoveBackgroundServer or a bare loopback port. The service URL is stored in snap_edit under
 * RemoveBackgroundUseCase.API_URL. Photos are white PNGs with a red rectangle, so transparent and
 * opaque pixels in the cutout can be checked at known points. Most tests run
 * RemoveBackgroundCoroutine on a fresh RemovingBackgroundViewModel while collecting eventFlow,
 * then check the error events and resultFlow. Others drive RemovingBackgroundActivity and read its
 * result intent, or call the preview lambda directly.
 */
package removebg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import app.billing.RemoteConfigManager
import app.state.ErrorType
import app.state.PlanError
import core.CoroutineScopeHolder
import domain.RemoveBackgroundUseCase
import helper.BitmapHandler
import helper.BitmapProcessor
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.network.model.RmbgResponse
import ixvelio.app.magiccut.repository.SubscriptionRepository
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import app.main.flow.PremiumStatusLogger
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rmbg.RemoveBackgroundServer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RemoveBackgroundTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server: RemoveBackgroundServer? = null

    @After
    fun stop() {
        // Only tests that called startService have a server to stop.
        server?.stop()
    }

    /**
     * commit stores the URL synchronously, before any request reads it.
     */
    private fun pointAt(url: String) =
        app.getSharedPreferences("snap_edit", 0).edit().putString(RemoveBackgroundUseCase.API_URL, url).commit()

    /**
     * Starts a server, keeps it for stop(), and points the app at its url.
     */
    private fun startService() = RemoveBackgroundServer(0).also { server = it; pointAt(it.url) }

    /** A white [w]x[h] photo with a red [shape], as a file Uri. */
    private fun photo(w: Int, h: Int, shape: Rect): Uri {
        // Each call overwrites the same photo.png in the cache folder.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); drawRect(shape, Paint().apply { color = Color.RED }) }
        val file = File(app.cacheDir, "photo.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun viewModel() = RemovingBackgroundViewModel(
        SubscriptionRepository(app, RemoteConfigManager, CoroutineScopeHolder()),
        BitmapHandler(), app, RemoveBackgroundUseCase(app), BitmapProcessor()
    )

    /** Runs the removal of [uri] on [vm]; answers the events it sent. */
    private fun remove(vm: RemovingBackgroundViewModel, uri: Uri): List<Any?> = runBlocking {
        val events = mutableListOf<Any?>()
        // UNDISPATCHED starts collecting before launch returns, so events sent during the removal
        // are not missed. The collector is cancelled once the removal returns so that runBlocking
        // can finish.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { vm.eventFlow.collect { events += it } }
        RemoveBackgroundCoroutine(vm, uri).invoke()
        collector.cancel()
        events
    }

    /**
     * Decodes the file that a file Uri points to.
     */
    private fun bitmapAt(uri: Uri) = File(uri.path!!).inputStream().use { BitmapFactory.decodeStream(it) }

    @Test
    fun shapeOnPlainBackgroundComesBackCutOut() {
        startService()
        val shape = Rect(100, 50, 200, 150)
        val intent = Intent(app, RemovingBackgroundActivity::class.java).setData(photo(300, 200, shape))
        val activity = Robolectric.buildActivity(RemovingBackgroundActivity::class.java, intent).setup().get()
        var n = 0
        // Waits up to 1000 rounds of 10 ms, about ten seconds, for the activity to finish on its
        // own.
        while (!activity.isFinishing && n++ < 1000) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val data = shadowOf(activity).resultIntent.getParcelableExtra<RemovingImageData>("data")!!
        listOf(data.originalUri, data.maskUri, data.cutoutUri, data.croppedUri).forEach {
            assertTrue("$it", it.scheme == "file" && File(it.path!!).exists())
        }
        // bounds covers the whole 300×200 photo, while each side of cropRect must lie within 2 px
        // of the red shape.
        assertEquals(Rect(0, 0, 300, 200), data.bounds)
        val crop = data.cropRect
        listOf(crop.left - 100, crop.top - 50, crop.right - 200, crop.bottom - 150).forEach { assertTrue("$crop", abs(it) <= 2) }
        val cutout = bitmapAt(data.cutoutUri)
        // (10, 10) is white background and must be fully transparent; (150, 100), the shape's
        // centre, stays opaque and red.
        assertEquals(0, Color.alpha(cutout.getPixel(10, 10)))
        assertEquals(255, Color.alpha(cutout.getPixel(150, 100)))
        assertTrue(Color.red(cutout.getPixel(150, 100)) > 200)
        // The cropped image is as wide as the crop rectangle.
        assertEquals(crop.width(), bitmapAt(data.croppedUri).width)
        assertEquals(app.getString(R.string.common_done), activity.binding.tvStatus.text.toString())
    }

    @Test
    fun premiumUserGetsPremiumDimension() {
        startService()
        // At 2200 px wide, the photo is wider than both limits, so the result width shows which
        // limit applied: 1024 for a free user, 2048 for a premium one.
        val uri = photo(2200, 40, Rect(1000, 10, 1100, 30))
        val free = viewModel().also { remove(it, uri) }
        assertEquals(1024, free.resultFlow.value!!.bounds.width())
        // A purchased plan makes the user premium.
        com.facebook.appevents.g_2.y(PremiumStatusLogger(dh.g_2(Purchase("{}", "s"), null), null))
        val premium = viewModel().also { remove(it, uri) }
        assertEquals(2048, premium.resultFlow.value!!.bounds.width())
    }

    @Test
    fun resizeFailureReports1500AndSendsNothing() {
        // A loopback socket with a backlog of 1 that is never served. If the app connected to it,
        // accept below would return instead of timing out.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { socket ->
            pointAt("http://127.0.0.1:${socket.localPort}/")
            val vm = viewModel()
            // The photo file does not exist, so the resize fails. The single event is
            // SERVER_OUTAGE with ResizeFailure.
            val events = remove(vm, Uri.fromFile(File(app.cacheDir, "missing.png")))
            assertEquals(listOf(PlanError(ErrorType.SERVER_OUTAGE, ResizeFailure)), events)
            socket.soTimeout = 300
            // accept timing out after 300 ms shows no request was sent.
            assertThrows(SocketTimeoutException::class.java) { socket.accept() }
            assertNull(vm.resultFlow.value)
        }
    }

    @Test
    fun unreachableServiceReportsAfterTheWait() {
        // The socket is closed at once, so connections to this port are refused.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        pointAt("http://127.0.0.1:$port/")
        val vm = viewModel()
        val start = System.currentTimeMillis()
        val events = remove(vm, photo(60, 40, Rect(20, 10, 40, 30)))
        // The error arrives no sooner than one second after the start.
        assertTrue(System.currentTimeMillis() - start >= 1000)
        // The single event is NETWORK with ScanPolicy, and neither a result nor a preview is
        // published.
        assertEquals(listOf(PlanError(ErrorType.NETWORK, ScanPolicy)), events)
        assertNull(vm.resultFlow.value)
        assertNull(vm.previewState.value)
    }

    @Test
    fun responseWithoutOutputImagePublishesNothing() {
        val vm = viewModel()
        val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        // A response with no output image makes SaveResultCoroutine answer null and leaves
        // resultFlow empty.
        assertNull(runBlocking { SaveResultCoroutine(bitmap, Uri.EMPTY, RmbgResponse(), vm).invoke() })
        assertNull(vm.resultFlow.value)
    }

    @Test
    fun previewIsScreenWidthLessMarginsWithItsStatus() {
        val intent = Intent(app, RemovingBackgroundActivity::class.java)
        val activity = Robolectric.buildActivity(RemovingBackgroundActivity::class.java, intent).setup().get()
        // The lambda is called directly with a bitmap and a done flag.
        val preview = RemovingBackgroundLambda(activity, 1)
        val bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)
        preview(Pair(bitmap, false))
        val width = activity.resources.displayMetrics.widthPixels - 2 * 64 // 32dp at xhdpi
        assertEquals(width, activity.binding.lottieScanPreview.layoutParams.width)
        // The 400×600 bitmap's ratio sets the height: width × 600 / 400 = width × 3 / 2.
        assertEquals(width * 3 / 2, activity.binding.lottieScanPreview.layoutParams.height)
        assertEquals(app.getString(R.string.popup_loading_processing_remove_background), activity.binding.tvStatus.text.toString())
        // false shows the processing text; true shows the done text.
        preview(Pair(bitmap, true))
        assertEquals(app.getString(R.string.common_done), activity.binding.tvStatus.text.toString())
    }
}
