// The Steam replacement's image hosts (not Steam; see SteamReplacement.kt): every image is a plain placeholder, one
// solid colour taken from its path, so that different images look different.
package steamreplacement

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

fun SteamReplacement.imageRoutes() {
    route("steamstatic.com", ".*") { call ->
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val colour = call.path.hashCode() and 0x7F7F7F or 0x404040
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, colour)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        Reply(200, "image/png", out.toByteArray())
    }
}
