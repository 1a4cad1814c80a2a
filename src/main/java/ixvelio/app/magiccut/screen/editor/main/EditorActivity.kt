package ixvelio.app.magiccut.screen.editor.main

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerImageView
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The editor: a template's background under the photo layers, in a preview of the template's ratio. */
class EditorActivity : ComponentActivity() {
    lateinit var template: Template
    lateinit var preview: LayerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor)
        template = Gson().fromJson(intent.getStringExtra(EXTRA_TEMPLATE), Template::class.java)
        preview = findViewById(R.id.preview)
        findViewById<View>(R.id.preview_container).doOnLayout { fitPreview(it) }

        // The template's background is a colour ("#RRGGBB") or an image Uri.
        val background = template.background
        val item = EditorMenuBackgroundItem(
            background?.takeIf { it.startsWith("#") },
            background?.takeUnless { it.startsWith("#") }?.let(Uri::parse)
        )
        val menuBackground = findViewById<EditorMenuBackgroundView>(R.id.menu_background)
        menuBackground.item = item
        menuBackground.replaceCallback = {
            menuBackground.item = it
            preview.backgroundView.setData(it)
        }
        preview.backgroundView.setData(item)

        findViewById<View>(R.id.save).setOnClickListener { save() }
        // A cut-out replaces its layer's bitmap or becomes a new layer; the layer keeps its photo.
        val menuImage = findViewById<EditorMenuImageView>(R.id.menu_image)
        menuImage.replaceCallback = { data, layer ->
            val cutout = contentResolver.openInputStream(data.cutoutUri)!!.use(BitmapFactory::decodeStream)
            putLayer(cutout, layer).tag = data.originalUri
        }
        // An inserted photo is cut out first, then added as a new layer.
        val menuMain = findViewById<EditorMenuMainView>(R.id.menu_main)
        menuMain.insertCallback = { uri ->
            menuImage.item = null
            menuImage.cutOut(uri)
        }
        // A photo the editor was opened with is inserted like one added from the menu.
        if (savedInstanceState == null) intent.getParcelableExtra<Uri>(EXTRA_PHOTO)?.let { menuMain.insertCallback?.invoke(it) }
    }

    /** The preview takes the template's ratio, as large as its container allows, centred in it. */
    private fun fitPreview(container: View) {
        val ratio = template.ratio ?: AspectRatio()
        val scale = minOf(container.width.toFloat() / ratio.width, container.height.toFloat() / ratio.height)
        container.post {
            preview.layoutParams = FrameLayout.LayoutParams(
                (ratio.width * scale).toInt(), (ratio.height * scale).toInt(), Gravity.CENTER
            )
        }
    }

    /** A cut-out [bitmap] replaces [layer]'s, or becomes a new layer on top, half the preview wide. */
    fun putLayer(bitmap: Bitmap, layer: LayerImageView?): LayerImageView {
        if (layer != null) return layer.apply { setImageBitmap(bitmap) }
        val view = LayerImageView(this, null)
        view.initialInfo = LayerTransformInfo(imageWidth = 1, aspectWidth = 2)
        view.setImageBitmap(bitmap)
        preview.addView(view, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        findViewById<EditorMenuImageView>(R.id.menu_image).item = view
        return view
    }

    /** Writes the visible layers, rendered at the template's ratio, as a PNG into the app's files. */
    private fun save() {
        val ratio = template.ratio ?: AspectRatio()
        lifecycleScope.launch {
            val bitmap = preview.renderForRatio(AspectRatio(OUTPUT_WIDTH, OUTPUT_WIDTH * ratio.height / ratio.width))
            val file = File(filesDir, "${template.id}_${System.currentTimeMillis()}.png")
            withContext(Dispatchers.IO) {
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            Toast.makeText(this@EditorActivity, R.string.editor_saved, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val EXTRA_TEMPLATE = "template"
        const val EXTRA_PHOTO = "photo"
        const val OUTPUT_WIDTH = 1080

        fun intent(context: Context, template: Template, photo: Uri? = null): Intent =
            Intent(context, EditorActivity::class.java)
                .putExtra(EXTRA_TEMPLATE, Gson().toJson(template))
                .putExtra(EXTRA_PHOTO, photo)
    }
}
