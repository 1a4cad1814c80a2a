/*
 * Saves a PNG of the app's first screen without a device. StartMain.main sets the output path as a
 * system property, runs StartScreen through JUnitCore and exits 0 only if it passed; StartScreen
 * reads that property back, so it must be set before the run. The test first stores a
 * RemoveBackgroundServer's url under the app's API_URL setting. It then starts the launcher
 * activity under Robolectric with native graphics, lets the main looper settle, and draws the
 * decor view into the file.
 */
package ixvelio.app.magiccut

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/** The app's start: `main` runs [StartScreen], which opens the manifest's launcher activity and saves a PNG of it. */
object StartMain {
    @JvmStatic
    fun main(args: Array<String>) {
        // The first argument, when given, is the PNG path; otherwise the path is target/start.png.
        System.setProperty("screenshot.out", args.firstOrNull() ?: "target/start.png")
        val result = JUnitCore.runClasses(StartScreen::class.java)
        result.failures.forEach { println(it.trace) }
        // Failure traces are printed first, and the exit code lets a calling script tell a pass
        // (0) from a failure (1).
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreen {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // the background-removal stand-in, with the app's setting pointed at it
        val removal = rmbg.RemoveBackgroundServer(0)
        // commit writes the setting synchronously, so it is already stored when the activity
        // starts.
        app.getSharedPreferences("snap_edit", 0).edit().putString(domain.RemoveBackgroundUseCase.API_URL, removal.url).commit()
        // The activity class is taken from the manifest's launch intent, so the screenshot follows
        // whichever activity launches the app.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        // Fifty rounds of a 10 ms sleep and a looper drain give posted work about half a second to
        // finish before drawing.
        repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which the Config qualifiers fix.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File(System.getProperty("screenshot.out", "target/start.png")).absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $out (${root.width}x${root.height})")
        // A file of more than 100 bytes is taken as a written image.
        assertTrue(out.length() > 100)
    }
}
