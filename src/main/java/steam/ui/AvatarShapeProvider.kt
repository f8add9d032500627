/*
 * Turns stored avatar shape choices into Compose shapes and passes them down the tree through two
 * composition locals, one for plain and one for framed avatars. ProvideSteamAvatarShape provides
 * both again whenever either settings flow emits, and readers outside it get a rectangle.
 */
package steam.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * Because this local is static, a new value recomposes all the provided content, not only the
 * composables that read it.
 */
val LocalPlainAvatarShape = staticCompositionLocalOf<Shape> { defaultPlainShape() }
val LocalFramedAvatarShape = staticCompositionLocalOf<Shape> { defaultFramedShape() }

private fun defaultPlainShape(): Shape = RectangleShape

private fun defaultFramedShape(): Shape = RectangleShape

@Composable
fun ProvideSteamAvatarShape(content: @Composable () -> Unit) {
    val context = LocalContext.current
    // Keyed on context, so the settings object and its flows survive recomposition and are rebuilt
    // only when the context changes.
    val settings = remember(context) { AvatarShapeSettings(context) }
    // SQUARE is shown until the store delivers its first value.
    val plainProto by settings.plainShapeFlow.collectAsState(initial = ProtoWriter.SQUARE)
    val framedProto by settings.framedShapeFlow.collectAsState(initial = ProtoWriter.SQUARE)

    CompositionLocalProvider(
        LocalPlainAvatarShape provides plainProto.toComposeShape(),
        LocalFramedAvatarShape provides framedProto.toComposeShape(),
        content = content,
    )
}

fun ProtoWriter.toComposeShape(): Shape =
    when (this) {
        ProtoWriter.SQUARE -> RectangleShape
        ProtoWriter.ROUNDED -> RoundedCornerShape(12.dp)
        ProtoWriter.CIRCLE -> CircleShape
    }

/** The avatar shape of lists and cards: the plain avatar shape. */
val LocalAvatarShape get() = LocalPlainAvatarShape
