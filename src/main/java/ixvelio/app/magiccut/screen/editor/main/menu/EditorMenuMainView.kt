/*
 * A menu view whose add-photo button opens ImagePickerActivity, with the result handed to an
 * ActivityResultHandler; the editor sets insertCallback to cut the photo out and add it as a
 * layer.
 */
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
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity

/** The main menu: its "add photo" action hands the picked photo to [insertCallback]. */
class EditorMenuMainView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The editor also calls it directly for a photo the editor was opened with.
     */
    var insertCallback: ((Uri) -> Unit)? = null

    /**
     * Registered during construction, before the host activity starts, as
     * registerForActivityResult requires.
     */
    private val picker = (context as ComponentActivity)
        .registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 3)::onActivityResult)

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.add_photo).setOnClickListener {
            picker.launch(Intent(context, ImagePickerActivity::class.java))
        }
    }
}
