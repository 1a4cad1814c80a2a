// Stand-in: renamed merged static helpers: P = Firebase.remoteConfig, g = version name to a comparable number,
// a = CompletableDeferred(), r0 = the removal service's output image (base64 PNG) as a Bitmap;
// the editor layers' transform defaults: k0 place on layout, n0 position changed, Q read, l0 apply, q snapshot.
package com.google.android.material.datepicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import layer.TransformableLayer

object i_2 {
    @JvmStatic
    fun P(): FirebaseRemoteConfig = FirebaseRemoteConfig.instance

    /** "1.6.3" -> 1006003: three parts of up to three digits each; a missing or bad part counts 0. */
    @JvmStatic
    fun g(version: String): Int {
        val parts = version.split('.')
        return (0..2).fold(0) { acc, i -> acc * 1000 + (parts.getOrNull(i)?.trim()?.toIntOrNull() ?: 0) }
    }

    @JvmStatic
    fun a(): ci.r_2 = ci.r_2()

    @JvmStatic
    fun r0(context: Context, outputImage: String): Bitmap {
        val bytes = Base64.decode(outputImage, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Places a laid-out layer ([w] x [h] in a [parentW] x [parentH] parent) at its initialInfo centre. */
    @JvmStatic
    fun k0(layer: TransformableLayer, w: Int, h: Int, parentW: Int, parentH: Int) {
        if (parentW == 0 || parentH == 0) return
        layer.setViewX(layer.initialInfo.x * parentW - w / 2f)
        layer.setViewY(layer.initialInfo.y * parentH - h / 2f)
    }

    /** Keeps initialInfo's centre in step with a new left [x] or top [y] of the layer's view. */
    @JvmStatic
    fun n0(layer: TransformableLayer, x: Float?, y: Float?) {
        val v = layer.getView()
        val p = v.parent as? View ?: return
        if (p.width == 0 || p.height == 0) return
        if (x != null) layer.initialInfo = layer.initialInfo.copy(x = (x + v.width / 2f) / p.width)
        if (y != null) layer.initialInfo = layer.initialInfo.copy(y = (y + v.height / 2f) / p.height)
    }

    /** The transform the layer's view shows now; initialInfo while it is not laid out in a parent. */
    @JvmStatic
    fun Q(layer: TransformableLayer): LayerTransformInfo {
        val v = layer.getView()
        val p = v.parent as? View
        if (p == null || p.width == 0 || p.height == 0) return layer.initialInfo
        return LayerTransformInfo(
            (v.x + v.width / 2f) / p.width, (v.y + v.height / 2f) / p.height,
            v.scaleX, v.scaleY, v.rotation, v.width, p.width
        )
    }

    /** Makes [info] the layer's transform: scale and rotation at once, the position on (re)layout. */
    @JvmStatic
    fun l0(layer: TransformableLayer, info: LayerTransformInfo) {
        layer.initialInfo = info
        layer.setViewScaleX(info.scaleX)
        layer.setViewScaleY(info.scaleY)
        layer.setViewRotation(info.rotation)
        val v = layer.getView()
        val p = v.parent as? View ?: return
        k0(layer, v.width, v.height, p.width, p.height)
        v.requestLayout()
    }

    /** The layer's view drawn alone, or [transformed] as it shows in its parent. */
    @JvmStatic
    fun q(layer: TransformableLayer, transformed: Boolean): Bitmap {
        val v = layer.getView()
        if (!transformed) return Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        val p = layer.getParentView()
        return Bitmap.createBitmap(p.width, p.height, Bitmap.Config.ARGB_8888).also {
            val c = Canvas(it)
            c.translate(v.left.toFloat(), v.top.toFloat())
            c.concat(v.matrix)
            v.draw(c)
        }
    }
}
