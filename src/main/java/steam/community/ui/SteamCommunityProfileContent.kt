/*
 * Renders a Steam community profile section in Compose as two public cards. The hero card picks a
 * display name through a fallback chain and shows the avatar, names, an optional subtitle and
 * status, and a joined detail line; it places the level badge by the card's measured width and the
 * user's font scale. The level card lists level, rank and points as label/value rows. Both cards
 * take values that are already loaded: a null value becomes a dash or hides its element, and an
 * isCache flag adds a cached marker.
 */
package steam.community.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import steam.community.recent.RecentProfile
import theme.displayFontFamily

/**
 * Pill badge that pairs the level label with the number, drawn in primary colors so it stands out
 * on the hero card's surface; the hero card calls it from one of two places, depending on layout.
 */
@Composable
private fun CommunityLevelBadge(level: Int) {
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.community_level),
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                text = level.toString(),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}

/**
 * Each metric keeps its row even when its value is null, so the card always shows three rows
 * divided by two dividers. showCacheStatus is appended after the last row only when isCache is
 * true.
 */
@Composable
fun CommunityLevelCard(
    level: Int?,
    rank: Int?,
    points: Int?,
    isCache: Boolean
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.community_level_title),
                modifier = Modifier.padding(bottom = 4.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // A null value renders as an em dash, so level 42 shows "42" and a missing level shows
            // "—".
            CommunityMetricRow(stringResource(R.string.community_level), level?.toString() ?: "—")
            HorizontalDivider()
            CommunityMetricRow(stringResource(R.string.community_rank), rank?.toString() ?: "—")
            HorizontalDivider()
            CommunityMetricRow(stringResource(R.string.community_points), points?.toString() ?: "—")
            if (isCache) {
                showCacheStatus()
            }
        }
    }
}

/**
 * The label takes weight(1f), so it absorbs the leftover width and may wrap, while the value keeps
 * its natural width on one ellipsized line; the 48dp minimum height keeps rows even when text is
 * short.
 */
@Composable
private fun CommunityMetricRow(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = value,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium.copy(fontFamily = displayFontFamily())
        )
    }
}

@Composable
fun CommunityProfileHero(account: Account, profile: RecentProfile?, level: Int?, isCache: Boolean) {
    // The name falls back in order through the profile display name, persona name, real name and
    // account name, taking each step only when the previous one is blank. For example, a null
    // profile, a persona name of "  " and a real name "Ann" give "Ann". If every source is blank,
    // the name and the avatar initial stay blank.
    val name = profile?.displayName.orEmpty().ifBlank {
        account.personaName.ifBlank {
            account.realName.ifBlank { account.accountName }
        }
    }
    // The font scale is read here so that it can be combined with the width measured inside
    // BoxWithConstraints.
    val fontScale = LocalDensity.current.fontScale
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh)
    ) {
        // BoxWithConstraints exposes the card's own maxWidth, so the compact choice follows the
        // space given to the card, not the screen. For example, 360dp at font scale 1.2 is
        // compact, and 380dp at 1.0 is not.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Narrow widths or large font scales move the level badge below the header row.
            val isCompactWidth = maxWidth < 340.dp || fontScale > 1.15f
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The avatar shrinks from 64dp to 58dp in compact mode; its initial is the
                    // first character of the chosen name, uppercased.
                    communityAvatar(
                        url = profile?.avatarUrl.orEmpty(),
                        initial = name.take(1).uppercase(),
                        modifier = Modifier.size(if (isCompactWidth) 58.dp else 64.dp)
                    )
                    // weight(1f) gives the text column all the width the avatar and badge leave,
                    // so the badge stays pinned at the row's end.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = name,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.titleLarge.copy(fontFamily = displayFontFamily())
                        )
                        profile?.subtitle?.takeIf { it.isNotBlank() }?.let { subtitle ->
                            Text(
                                text = subtitle,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        // The account name is shown on every render, even when it is also the name
                        // chosen above.
                        Text(
                            text = account.accountName,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // This branch and the one below exclude each other, so the badge appears at
                    // most once: at the end of the row when wide, or on its own line when compact,
                    // and never when level is null.
                    if (!isCompactWidth && level != null) {
                        CommunityLevelBadge(level)
                    }
                }
                if (isCompactWidth && level != null) {
                    CommunityLevelBadge(level)
                }
                profile?.status?.takeIf { it.isNotBlank() }?.let { status ->
                    Text(
                        text = status,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // Only a positive timestamp counts as a last-played time; zero or a negative value
                // leaves the part out.
                val lastPlayed = profile?.lastPlayedMillis
                    ?.takeIf { it > 0L }
                    ?.let { stringResource(R.string.community_last_played, it.formatDate()) }
                // The cached string is always resolved, but it is kept only when isCache is true.
                val cached = stringResource(R.string.community_cached).takeIf { isCache }
                // Up to three parts in a fixed order, which are detail, last played and cached;
                // null or blank entries drop out. With a blank detail, a valid timestamp and
                // isCache set, two parts are joined by " · ".
                val details = listOf(
                    profile?.detail?.takeIf { it.isNotBlank() },
                    lastPlayed,
                    cached
                ).filterNotNull()
                // The whole detail line is omitted when all three parts are absent, so no empty
                // Text takes up the column spacing.
                if (details.isNotEmpty()) {
                    Text(
                        text = details.joinToString(separator = " · "),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
}
