package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout

/** The main menu: its "add photo" action hands the picked photo to [insertCallback]. */
class EditorMenuMainView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var insertCallback: ((Uri) -> Unit)? = null
}
