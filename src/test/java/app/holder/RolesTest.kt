/*
 * Exercises MultiTypeHolder in several roles, chosen by its constructor arguments: a float grid, a
 * menu callback relay, a pager swipe handler, and a connection and app set id requester. Further
 * roles are stream fetchers, an emoji font request builder, and a holder of view config or a
 * fragment. Each test wraps one platform or test object and checks what the holder passes on.
 */
package app.holder

import android.content.pm.*
import android.graphics.Insets
import android.net.Uri
import android.os.*
import android.view.WindowInsets
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.viewpager2.widget.*
import appset.*
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.TaskCompletionSource
import menu.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
class RolesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun floatGrid() {
        val grid = MultiTypeHolder(2, 3)
        grid.setFloatValue(1.5f, 1, 2)
        assertEquals(1.5f, grid.getFloatValue(1, 2))
        // A cell that was never set is null, so reading it as a float throws NullPointerException.
        assertThrows(NullPointerException::class.java) { grid.getFloatValue(0, 0) }
        // With a first size of 2, index 2 is past the end.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { grid.getFloatValue(2, 0) }
    }

    @Test
    fun menuCallbacks() {
        val root = MenuModel()
        val sub = SubMenuModel(root, "item")
        val seen = mutableListOf<Boolean>()
        val holder = MultiTypeHolder(ActionMenuPresenter().apply {
            mMenu = root
            mCallback = object : MenuCallback {
                // Records whether the root menu was open at the moment the callback ran.
                override fun onSelected(menu: MenuModel, all: Boolean) { seen += root.isOpen }
                override fun shouldRemove(subMenu: MenuModel) = true
            }
        }, 0)
        holder.onSelected(sub, true)
        // Selecting a submenu reaches the callback exactly once, and the root menu is closed by
        // then.
        assertEquals(listOf(false), seen)
        // The root is not removed even though the callback would say true, while a submenu takes
        // the callback's answer.
        assertFalse(holder.shouldRemove(root))
        assertTrue(holder.shouldRemove(sub))
    }

    @Test
    fun swipeGoesBackWithUserInput() {
        val pager = ViewPager2(context).apply { setCurrentItemInternal(2, false) }
        val holder = MultiTypeHolder(ViewPager2.PageAwareAccessibilityProvider(pager), 0)
        // A swipe from item 2 goes back to item 1 and is reported as handled.
        assertTrue(holder.onSwipe(pager))
        assertEquals(1, pager.currentItem)
        pager.mUserInputEnabled = false
        // With user input off the swipe is still reported as handled, but the item stays at 1.
        assertTrue(holder.onSwipe(pager))
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun connectionAndAppSetIdRequest() {
        var written = listOf<Any?>()
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // The binder checks the interface token and records the transaction code, an int
                // and two strings. It then answers the callback binder with id-1.
                data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService")
                written = listOf(code, data.readInt(), data.readString(), data.readString())
                val answer = Parcel.obtain().apply { writeInterfaceToken(AppSetCallback.DESCRIPTOR); writeString("id-1") }
                data.readStrongBinder().transact(IBinder.FIRST_CALL_TRANSACTION, answer, null, 0)
                reply!!.writeNoException()
                return true
            }
        }
        val failures = mutableListOf<Int>()
        val client = AppSetClient(remote) { failures += it.errorCode }
        val holder = MultiTypeHolder(client, 0)
        // A failed connection with code 7 reaches the failure listener.
        holder.onConnectionFailed(ConnectionResult(7))
        assertEquals(listOf(7), failures)
        // Code 0 is not passed on, so the list stays at [7].
        holder.onConnectionFailed(ConnectionResult(0))
        val task = TaskCompletionSource<Any>()
        holder.requestAppSetId(client, task)
        // The request is transaction 1, carrying an int of 1 and two null strings, and the id
        // returned to the callback completes the task.
        assertEquals(listOf(1, 1, null, null), written)
        assertEquals("id-1", task.task.result)
    }

    @Test
    fun fetchers() {
        val assets = MultiTypeHolder(context.assets, 15).createFetcher(null)
        val png = assets.load(Uri.parse("file:///android_asset/images/clock_font.png")) as InputStream
        // Bytes 1 to 3 of a PNG file read as PNG, which shows the asset file was opened.
        assertEquals("PNG", String(png.readBytes(), 1, 3))
        val uri = Uri.parse("content://photos/1")
        shadowOf(context.contentResolver).registerInputStream(uri, "photo".byteInputStream())
        val holder = MultiTypeHolder(context.contentResolver, 0)
        val loader = holder.createFetcher(null)
        assertEquals("photo", (loader.load(uri) as InputStream).reader().readText())
        // The content resolver fetcher also wraps a byte array in a stream.
        assertEquals("ab", (loader.load("ab".toByteArray()) as InputStream).reader().readText())
        assertEquals(InputStream::class.java, holder.dataClass)
    }

    @Test
    fun emojiFontRequest() {
        val pm = context.packageManager
        shadowOf(pm).installPackage(PackageInfo().apply { packageName = "fonts.provider"; signatures = arrayOf(Signature(byteArrayOf(1, 2))) })
        val info = ProviderInfo().apply { authority = "fonts.auth"; packageName = "fonts.provider" }
        // The request takes authority and package from the provider info, and its certificates
        // from the installed package's signatures.
        val request = MultiTypeHolder(common.Support()).createEmojiFontRequest(info, pm)
        assertEquals(listOf("fonts.auth", "fonts.provider", "emojicompat-emoji-font"), listOf(request.providerAuthority, request.providerPackage, request.query))
        assertArrayEquals(byteArrayOf(1, 2), request.certificates!!.single().single())
    }

    @Test
    fun configAndToString() {
        val insets = WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build()
        assertEquals(Insets.of(1, 2, 3, 4), MultiTypeHolder(viewcompat.ViewState(insets)).config.insets.systemWindowInsets)
        // A holder built from an int has a config whose system window insets are empty.
        assertEquals(Insets.NONE, MultiTypeHolder(5).config.insets.systemWindowInsets)
        val fragment = screen.ScreenFragment()
        assertTrue(MultiTypeHolder(fragment, 18).toString().endsWith("{fragment=$fragment}"))
    }
}
