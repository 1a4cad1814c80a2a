package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerImageView

/** The image-layer menu: its "cut out" action replaces [item]'s bitmap, or adds a layer when it is null. */
class EditorMenuImageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var item: LayerImageView? = null
}
