/*
 * Draws a profile group's avatar bitmap cropped to fill its container. When the bitmap is null, it
 * draws a group icon at 44 dp with no content description instead.
 */
package achievement.comparison.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import velvirel.ProfileGroup

/**
 * A helper class that renders the avatar centered on the title header,
 * or a placeholder icon when there is no avatar.
 */
internal class AvatarContent(
    private val avatar: ImageBitmap?,
    private val group: ProfileGroup
) {
    @Composable
    operator fun invoke() {
        if (avatar != null) {
            // ContentScale.Crop keeps the aspect ratio and clips whatever overflows, so a
            // non-square bitmap fills the parent without stretching. The group name serves as the
            // accessibility label.
            Image(
                bitmap = avatar,
                contentDescription = group.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // The Box has no size modifier, so it wraps the 44 dp icon, and the centering applies
            // only within that size.
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = Icons.Default.Group,
                    contentDescription = null,
                    modifier = Modifier.size(44.dp)
                )
            }
        }
    }
}
