package ixvelio.app.magiccut.screen.editor.main.menu

import android.net.Uri
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo

/** The editor's background: a colour ("#RRGGBB", used first) or an image [uri]. */
data class EditorMenuBackgroundItem(
    val color: String?,
    val uri: Uri?,
    val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    val isLocked: Boolean = false,
    val isShow: Boolean = true
)
