package artwork

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import steam.ui.loadPainter

/** Game artwork (icon, header, capsule) for the play-activity cards, through the shared image cache. */
suspend fun loadPlayArtworkImage(context: Context, url: String): ImageBitmap? = loadPainter(context, url)
