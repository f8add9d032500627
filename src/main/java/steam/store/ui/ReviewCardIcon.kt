/*
 * Shows a thumbs-up icon when the review is a positive vote and a thumbs-down otherwise, padded by
 * 10dp inside the caller's container.
 */
package steam.store.ui

import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun drawReviewCardIcon(
    voted: Boolean,
) {
    Icon(
        if (voted) Icons.Default.ThumbUp else Icons.Default.ThumbDown,
        contentDescription = null,
        modifier = Modifier.padding(10.dp),
    )
}
