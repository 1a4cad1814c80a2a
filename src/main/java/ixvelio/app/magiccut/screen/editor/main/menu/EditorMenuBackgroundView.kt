package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The background menu: its "photo" action picks a new background image for [item]. */
class EditorMenuBackgroundView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var item: EditorMenuBackgroundItem
    var replaceCallback: ((EditorMenuBackgroundItem) -> Unit)? = null
}
