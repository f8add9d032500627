/*
 * Draws one full-width settings card with a title, a status line, an on/off switch, explanatory
 * text, a cache summary and two action buttons. It keeps no state of its own: the caller passes
 * the switch state, two counts and a busy flag, and receives each user action through a callback.
 * The caller must then recompose with new values. `firstCount` drives the status line and the
 * force-refresh button, `secondCount` drives the cache line and the clear button, and `isBusy`
 * disables both buttons.
 */
package steam.editor

import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.Card
import androidx.compose.material3.FilledTonalButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

/**
 * Each parameter is read once per composition, so changes show only when the caller recomposes.
 * Nothing is validated, so a negative count is treated the same as zero.
 */
@Composable
internal fun SteamDynamicDnsSettingsCard(
    enabled: Boolean,
    firstCount: Int,
    secondCount: Int,
    isBusy: Boolean,
    canToggle: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    onClearCache: () -> Unit,
    onForceRefresh: () -> Unit,
) {
    // `containerColor` and `accent` both depend on `enabled`, so the background and the tint of
    // every icon and text switch together and stay in contrast.
    val containerColor = if (enabled) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surfaceContainerHigh
    }
    val accent =
        if (enabled) {
            MaterialTheme.colorScheme.onPrimaryContainer
        } else {
            MaterialTheme.colorScheme.onSurface
        }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        colors = CardDefaults.cardColors(containerColor = containerColor),
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null description, accessibility services skip the icon, and the title
                // text carries the meaning.
                Icon(Icons.Default.AccessTime, contentDescription = null, tint = accent)
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = stringResource(AppStrings.steam_dynamic_dns_title),
                        color = accent,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        text =
                            when {
                                // The branch order matters because the disabled state wins over
                                // any count. For example, `enabled=false` with `firstCount=5`
                                // still shows the disabled text, while `enabled=true` with
                                // `firstCount=0` shows the plain enabled text.
                                !enabled -> stringResource(AppStrings.steam_dynamic_dns_status_disabled)
                                firstCount > 0 -> stringResource(AppStrings.steam_dynamic_dns_status_count, firstCount)
                                else -> stringResource(AppStrings.steam_dynamic_dns_status_enabled)
                            },
                        color = accent.copy(alpha = 0.84f),
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                // The switch does not flip itself: `onEnabledChange` receives the requested value,
                // and the caller must update `enabled`. Turning the switch off is always allowed,
                // but turning it on needs `canToggle`. For example, `enabled=false` with
                // `canToggle=false` greys out the switch.
                Switch(
                    checked = enabled,
                    onCheckedChange = onEnabledChange,
                    enabled = enabled || canToggle,
                )
            }
            Text(
                text = stringResource(AppStrings.steam_dynamic_dns_summary),
                color = accent,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The alpha values (0.84, 0.82, 0.78, 0.72) fade the secondary texts to different
            // degrees against the full-strength title and summary.
            Text(
                text = stringResource(AppStrings.steam_dynamic_dns_description),
                color = accent.copy(alpha = 0.78f),
                style = MaterialTheme.typography.bodySmall,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = stringResource(AppStrings.steam_dynamic_dns_cache_title),
                    color = accent,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // Any `secondCount` of 0 or less shows the empty-cache text instead of a count.
                Text(
                    text = if (secondCount > 0) {
                        stringResource(AppStrings.steam_dynamic_dns_cache_count, secondCount)
                    } else {
                        stringResource(AppStrings.steam_dynamic_dns_cache_empty)
                    },
                    color = accent.copy(alpha = 0.82f),
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = stringResource(AppStrings.steam_dynamic_dns_cache_description),
                    color = accent.copy(alpha = 0.72f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Clearing does not depend on `enabled`, so the cache can be emptied while the
                // switch is off. It needs only `secondCount > 0` and `!isBusy`.
                FilledTonalButton(
                    onClick = onClearCache,
                    modifier = Modifier.weight(1f),
                    enabled = secondCount > 0 && !isBusy,
                ) {
                    Text(text = stringResource(AppStrings.steam_dynamic_dns_clear_cache))
                }
                // All three conditions must hold. For example, `enabled=true` and `firstCount=3`
                // still disables the button while `isBusy` is true.
                FilledTonalButton(
                    onClick = onForceRefresh,
                    modifier = Modifier.weight(1f),
                    enabled = enabled && firstCount > 0 && !isBusy,
                ) {
                    Text(text = stringResource(AppStrings.steam_dynamic_dns_force_refresh))
                }
            }
        }
    }
}
