/*
 * Lazy-list header item that wraps TitleHeaderContent in a full-width Surface. The Surface has 24
 * dp rounded corners and the theme's surfaceContainerLow color. The LazyItemScope parameter is not
 * used.
 */
package achievement.comparison.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import velvirel.ProfileGroup

/**
 * A helper class that represents the header row for a selected profile group.
 */
internal class HeaderItemContent(
    private val group: ProfileGroup,
    private val avatar: ImageBitmap?
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.surfaceContainerLow
        ) {
            // A new TitleHeaderContent is built on each recomposition and invoked directly, so its
            // avatar and title draw inside this Surface.
            TitleHeaderContent(
                group = group,
                avatar = avatar
            ).invoke()
        }
    }
}
