package steam.community.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import java.text.DateFormat
import java.util.Date

/** The line under the level card's metrics that tells the figures come from the cache. */
@Composable
internal fun showCacheStatus() {
    Text(
        text = stringResource(R.string.community_cached),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** The profile hero's name for [CommunityAvatar]: the avatar at [url], or [initial] until it loads. */
@Composable
internal fun communityAvatar(url: String, initial: String, modifier: Modifier = Modifier) =
    CommunityAvatar(imageUrl = url, fallback = initial, modifier = modifier)

/** These epoch millis as a medium date. */
internal fun Long.formatDate(): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(this))
