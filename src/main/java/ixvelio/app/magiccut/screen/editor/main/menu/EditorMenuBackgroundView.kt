/*
 * A menu view whose photo button opens ImagePickerActivity, with the result handed to an
 * ActivityResultHandler; the editor assigns item and replaceCallback after inflation.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.main.flow.ActivityResultHandler
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity

/** The background menu: its "photo" action picks a new background image for [item]. */
class EditorMenuBackgroundView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Reading item before the editor assigns it throws, as the field is lateinit.
     */
    lateinit var item: EditorMenuBackgroundItem
    var replaceCallback: ((EditorMenuBackgroundItem) -> Unit)? = null

    /**
     * Registered while the view is constructed, so the view must be inflated in a
     * ComponentActivity before that activity is started; otherwise the cast or the registration
     * throws.
     */
    private val picker = (context as ComponentActivity)
        .registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 1)::onActivityResult)

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.background_photo).setOnClickListener {
            picker.launch(Intent(context, ImagePickerActivity::class.java))
        }
    }
}
