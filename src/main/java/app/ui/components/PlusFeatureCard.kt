/*
 * Renders one PlusFeature as a full-width card row: its icon, its title and description strings
 * resolved from resource ids, and a small status badge at the end. The single isDark flag picks
 * every color in the card and also the badge's icon and label. True gives primary-based colors, an
 * open lock and the active label. False gives surface-variant and secondary colors, a closed lock
 * and the inactive label.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.vault2.PlusFeature

/**
 * The caller's modifier is applied first, and fillMaxWidth plus 4dp vertical padding are chained
 * after it, so stacked cards get spacing between them.
 */
@Composable
fun PlusFeatureCard(
    feature: PlusFeature,
    isDark: Boolean,
    modifier: Modifier = Modifier
) {
    // The title is resolved once and used twice: as the icon's content description and as the
    // visible heading, so accessibility services read the same text that is shown.
    val title = stringResource(feature.titleRes)
    val description = stringResource(feature.descriptionRes)

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = if (isDark) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        // The 16dp inner padding surrounds all three parts, and vertical centering keeps the icon
        // and badge aligned with a text column whose height grows with the description.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Feature icon
            Icon(
                imageVector = feature.icon,
                contentDescription = title,
                modifier = Modifier.size(40.dp),
                tint = if (isDark) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            )

            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) gives this column all the width left after the 40dp icon, the spacers and
            // the badge, so long text wraps instead of pushing the badge off the card.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // Feature title
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    color = if (isDark) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Feature description
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (isDark) {
                        // The 0.7 alpha dims the description against the title while keeping the
                        // same base color in each mode.
                        MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f)
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
                    }
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // Status badge
            Surface(
                shape = MaterialTheme.shapes.small,
                color = if (isDark) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondaryContainer
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val defaultIcons = Icons.Default
                    // The content description is null because the label beside it already states
                    // the status.
                    Icon(
                        imageVector = if (isDark) defaultIcons.LockOpen else defaultIcons.Lock,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = if (isDark) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSecondaryContainer
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    // The label and the lock icon are both chosen by isDark, so they always agree,
                    // and both use the same tint.
                    Text(
                        text = stringResource(
                            if (isDark) R.string.plus_feature_badge_active else R.string.plus_feature_badge_inactive
                        ),
                        style = MaterialTheme.typography.labelSmall,
                        color = if (isDark) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSecondaryContainer
                    )
                }
            }
        }
    }
}
