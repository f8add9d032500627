/*
 * Lays out the selected group's header as a horizontally centered column. The column holds a 96 dp
 * rounded Surface with AvatarContent, followed by the group name. It fills the available width,
 * with 20 dp padding and 12 dp between the avatar and the title.
 */
package achievement.comparison.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import velvirel.ProfileGroup

/**
 * A helper class that hosts the avatar and group title of the selected profile group.
 */
internal class TitleHeaderContent(
    private val group: ProfileGroup,
    private val avatar: ImageBitmap?
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Surface fixes the avatar area at 96 dp with 22 dp corners. AvatarContent's
            // fillMaxSize bitmap is therefore cropped to that rounded square, and its placeholder
            // icon sits inside it.
            Surface(
                modifier = Modifier.size(96.dp),
                shape = RoundedCornerShape(22.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh
            ) {
                AvatarContent(
                    avatar = avatar,
                    group = group
                ).invoke()
            }

            // Long names wrap to at most three lines and then end with an ellipsis.
            Text(
                text = group.name,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
