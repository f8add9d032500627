/*
 * Draws a rounded group avatar, preferring an image loaded from the URL, then a grid of member
 * avatars, then a generic group icon. Loading runs in the background through produceState and is
 * retried by retryAfterDelays. The bitmap stays null while loading or after every attempt fails,
 * so a fallback shows in that time.
 */
package groupchat

import androidx.compose.foundation.Image
import groupchat.avatar.SteamGroupMemberAvatarGrid
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.delay
import steam.AvatarLoader

@Composable
fun SteamGroupAvatarImage(
    url: String,
    members: List<String> = emptyList(), // steamIds for fallback avatar grid
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Keyed only on url, so a new URL restarts loading, but a change to members does not.
    val image by produceState<ImageBitmap?>(initialValue = null, key1 = url) {
        val clean = url.trim()
        // A blank or whitespace-only URL skips loading, leaving the fallback in place.
        value = if (clean.isNotBlank()) {
            retryAfterDelays { AvatarLoader.load(context, clean) }
        } else {
            null
        }
    }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(percent = 22),
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        // Branches are checked in order, so a loaded image always wins over the member grid.
        when {
            image != null -> {
                Image(
                    bitmap = image!!,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            members.isNotEmpty() -> {
                SteamGroupMemberAvatarGrid(
                    steamIds = members,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize()
                )
            }
            else -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = Icons.Default.Group,
                        contentDescription = contentDescription,
                        modifier = Modifier.fillMaxSize(0.52f)
                    )
                }
            }
        }
    }
}

/**
 * The first attempt runs at once; if all four fail, the last begins about 17 seconds after the
 * first, plus the time each load takes.
 */
private val avatarRetryDelaysMs = listOf(0L, 1_000L, 4_000L, 12_000L)

// Runs [action] after each delay in turn and returns its first non-null result.
suspend fun <T> retryAfterDelays(
    delays: List<Long> = avatarRetryDelaysMs,
    pause: suspend (Long) -> Unit = { delay(it) },
    action: suspend () -> T?
): T? {
    for (delayMs in delays) {
        // Zero or negative delays skip the pause; pause is a parameter so callers can replace the
        // real delay.
        if (delayMs > 0L) pause(delayMs)
        // A null result counts as a failed attempt and moves on to the next delay.
        action()?.let { return it }
    }
    // Reached when every attempt returned null or the delay list is empty.
    return null
}
