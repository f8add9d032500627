/*
 * Draws a group row thumbnail. It shows the avatar bitmap cropped to fill its container or, when
 * the bitmap is null, a group icon at Icon's default size.
 */
package achievement.comparison.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import velvirel.ProfileGroup

/**
 * A helper class that renders the group row thumbnail or a placeholder icon.
 */
internal class GroupRowAvatarContent(
    private val avatar: ImageBitmap?,
    private val group: ProfileGroup
) {
    @Composable
    operator fun invoke() {
        if (avatar != null) {
            // Crop scales the bitmap to cover the parent and clips the overflow while keeping the
            // aspect ratio. The group name labels the image for accessibility.
            Image(
                bitmap = avatar,
                contentDescription = group.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                // Unlike AvatarContent, no size is set here, and the null description leaves the
                // icon out of accessibility semantics.
                Icon(
                    imageVector = Icons.Default.Group,
                    contentDescription = null
                )
            }
        }
    }
}
