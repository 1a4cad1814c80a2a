package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.main.flow.ActivityResultHandler
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerImageView
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData

/**
 * The image-layer menu: its "cut out" action cuts [item]'s photo out again; the cut-out goes to
 * [replaceCallback] with [item], which is null for a photo that is not a layer yet.
 */
class EditorMenuImageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var item: LayerImageView? = null
    var replaceCallback: ((RemovingImageData, LayerImageView?) -> Unit)? = null

    private val remover = (context as ComponentActivity)
        .registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 2)::onActivityResult)

    /** Sends [photo] to the remove-background screen. */
    fun cutOut(photo: Uri) = remover.launch(Intent(context, RemovingBackgroundActivity::class.java).setData(photo))

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.cut_out).setOnClickListener { (item?.tag as? Uri)?.let(::cutOut) }
    }
}
