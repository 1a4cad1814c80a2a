// Stand-in: the background-removal service (not served), a small JDK HTTP server on the loopback address.
// POST remove-background with an image body keys out the image's border colour and answers
// {"outputImage": base64 PNG mask (opaque white where kept), "box": [left, top, right, bottom] of the kept pixels}.
package rmbg

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.math.abs

class RemoveBackgroundServer(port: Int) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The service's base URL, for the app's removebg_api_url setting. */
    val url: String

    init {
        server.createContext("/remove-background") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        url = "http://${server.address.address.hostAddress}:${server.address.port}/"
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val image = exchange.requestBody.use { ImageIO.read(it) }
        if (image == null) {
            exchange.sendResponseHeaders(400, -1)
            return
        }
        val w = image.width
        val h = image.height
        val border = (0 until w).flatMap { listOf(image.getRGB(it, 0), image.getRGB(it, h - 1)) } +
            (0 until h).flatMap { listOf(image.getRGB(0, it), image.getRGB(w - 1, it)) }
        // the border colour: each channel's median over the border pixels
        val background = (0..2).map { c -> border.map { channel(it, c) }.sorted()[border.size / 2] }
        val mask = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        var left = w
        var top = h
        var right = 0
        var bottom = 0
        for (y in 0 until h) for (x in 0 until w) {
            val rgb = image.getRGB(x, y)
            if ((0..2).any { abs(channel(rgb, it) - background[it]) > TOLERANCE }) {
                mask.setRGB(x, y, -1)
                left = minOf(left, x); top = minOf(top, y); right = maxOf(right, x + 1); bottom = maxOf(bottom, y + 1)
            }
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(mask, "png", it) }.toByteArray()
        val box = if (right > left) "[$left,$top,$right,$bottom]" else "null"
        val body = """{"outputImage":"${Base64.getEncoder().encodeToString(png)}","box":$box}""".toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** Channel [c] (0 red, 1 green, 2 blue) of [rgb]. */
    private fun channel(rgb: Int, c: Int) = rgb shr (16 - 8 * c) and 0xFF

    private companion object {
        /** Largest per-channel difference from the border colour that still counts as background. */
        const val TOLERANCE = 48
    }
}
