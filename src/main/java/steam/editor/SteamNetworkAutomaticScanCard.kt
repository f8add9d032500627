/*
 * Draws the card for the automatic Steam host scan, building every visible part from the current
 * ApplyState, an optional stored summary and two flags. automaticCardColors picks one container
 * and content colour pair, which is then passed to the badge, the texts, the progress bar and the
 * summary, so the whole card changes tone together. The state decides the body: progress while
 * running or applying, an error panel, or a result summary taken from the fresh result or, when
 * idle, from the stored summary. A finished but unapplied result sends the main button to onApply
 * and offers a rescan. In every other state the main button calls onScan, and a disable link
 * appears while scanning is on.
 */
package steam.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R.string as Strings
import steam.dns.SteamAutoHostsSummary
import steam.hosts.SyncState
import steam.hosts.WgnatSyncPhase
import resolver.settings.ui.ApplyState
import steam.state.isApplying

/**
 * scanEnabled affects only the colours, the badge text, the button label and the disable link.
 * applyEnabled gates the main button, except while an unapplied result is shown, where it is
 * ignored.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun SteamNetworkAutomaticScanCard(
    state: ApplyState,
    summary: SteamAutoHostsSummary?,
    scanEnabled: Boolean,
    applyEnabled: Boolean,
    onScan: () -> Unit,
    onApply: () -> Unit,
    onDisable: () -> Unit,
) {
    // Computed once per composition so every tinted element below shares one pair. An ErrorState
    // wins over scanEnabled when the pair is chosen.
    val colors = automaticCardColors(scanEnabled, state)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        colors = CardDefaults.cardColors(containerColor = colors.container),
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The pill background is the content colour at 10% alpha, so it stays readable on any
            // of the four container colours automaticCardColors can return.
            Surface(
                shape = MaterialTheme.shapes.extraLarge,
                color = colors.content.copy(alpha = 0.1f),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An 8dp status dot in the content colour, clipped with the same extraLarge
                    // shape as the pill around it.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(colors.content.copy(alpha = 0.82f), MaterialTheme.shapes.extraLarge),
                    )
                    Text(
                        text = scanStatusText(state, scanEnabled),
                        color = colors.content,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
            Text(
                stringResource(Strings.STEAM_AUTO_RESOLVE),
                color = colors.content,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            // The explanatory line is drawn at 82% alpha so it sits visually below the title.
            Text(
                text = stringResource(Strings.STEAM_AUTO_RESOLVE_MANUAL_SAFETY),
                color = colors.content.copy(alpha = 0.82f),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Only one body panel appears. RunningState passes its progress, while ApplyingState
            // passes null so that ScanProgressContent shows a full bar and the applying label.
            when (state) {
                is ApplyState.RunningState -> ScanProgressContent(
                    state = state.progress,
                    contentColor = colors.content,
                )

                ApplyState.ApplyingState -> ScanProgressContent(
                    state = null,
                    contentColor = colors.content,
                )

                is ApplyState.ErrorState -> ScanErrorContent(state)
                is ApplyState.SuccessState -> ResultSummaryContent(
                    state.result.countDistinctHostnames(),
                    state.result.getTargetCount(),
                    state.result.getAverageLatencyMillis(),
                    colors.content,
                )

                // Idle shows the stored summary if one exists. With a null summary, nothing is
                // drawn in this slot.
                ApplyState.IdleState -> summary?.let {
                    ResultSummaryContent(
                        it.selectedHostCount,
                        it.totalHostCount,
                        it.averageLatencyMillis,
                        colors.content,
                    )
                }
            }
            // The warning appears when applying is off and no unapplied result is offered. For
            // example, Idle with applyEnabled=false shows it, and the button below is disabled in
            // the same case.
            if (!applyEnabled && state.isDisabledState() == false) {
                Text(
                    text = stringResource(Strings.STEAM_SCAN_DISABLED_MESSAGE),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // An unapplied result sends the click to onApply, and every other state, errors
            // included, calls onScan. The button is enabled only when nothing is applying and
            // either a result is waiting or applyEnabled is true.
            Button(
                onClick = if (state.isDisabledState() == true) onApply else onScan,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 54.dp),
                enabled = !state.isApplying && (state.isDisabledState() == true || applyEnabled),
            ) {
                // While applying, a 24dp LoadingIndicator coloured onPrimary takes the place of
                // the icon.
                if (state.isApplying) {
                    LoadingIndicator(
                        modifier = Modifier.size(24.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                    )
                } else {
                    Icon(
                        imageVector = if (state.isDisabledState() == true) Icons.Default.CheckCircle else Icons.Default.Refresh,
                        contentDescription = null,
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // The label branches are checked in order. An unapplied result comes first. Then
                // Idle with no summary and scanning off gets STEAM_APPLY_HOSTS, while its click
                // still goes to onScan. Every other state gets STEAM_SCAN_AND_RESOLVE_AGAIN.
                Text(
                    text = stringResource(
                        if (state.isDisabledState() == true) {
                            Strings.STEAM_DISABLE_CGNAT_HOSTS
                        } else if (state == ApplyState.IdleState && summary == null && !scanEnabled) {
                            Strings.STEAM_APPLY_HOSTS
                        } else {
                            Strings.STEAM_SCAN_AND_RESOLVE_AGAIN
                        },
                    ),
                )
            }
            // When a result awaits applying, the secondary link offers a rescan through onScan.
            // Otherwise a disable link appears only while scanning is enabled, so states with
            // scanning off and no pending result show no link.
            if (state.isDisabledState()) {
                TextButton(
                    onClick = onScan,
                    modifier = Modifier.align(Alignment.End),
                ) {
                    Text(text = stringResource(Strings.STEAM_RESCAN_HOSTS))
                }
            } else if (scanEnabled) {
                TextButton(
                    onClick = onDisable,
                    modifier = Modifier.align(Alignment.End),
                ) {
                    Text(text = stringResource(Strings.STEAM_DISABLE_AUTO_RESOLVE))
                }
            }
        }
    }
}

/**
 * Used for both fresh results and stored summaries. The two format strings differ only in whether
 * an average latency is included.
 */
@Composable
private fun ResultSummaryContent(
    selectedHostCount: Int,
    totalHostCount: Int,
    averageLatencyMillis: Long?,
    contentColor: Color,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = contentColor.copy(alpha = 0.09f),
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                tint = contentColor,
            )
            // For example, 3 of 5 hosts at 42 ms formats STEAM_AUTO_RESOLVE_SUCCESS with (3, 5,
            // 42). A null latency switches to the shorter string with (3, 5).
            val message = if (averageLatencyMillis != null) {
                stringResource(
                    Strings.STEAM_AUTO_RESOLVE_SUCCESS,
                    selectedHostCount,
                    totalHostCount,
                    averageLatencyMillis,
                )
            } else {
                stringResource(
                    Strings.STEAM_AUTO_RESOLVE_SUCCESS_NO_LATENCY,
                    selectedHostCount,
                    totalHostCount,
                )
            }
            Text(
                text = message,
                color = contentColor,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * This panel reads theme error colours directly rather than the card pair. automaticCardColors
 * maps ErrorState to the same errorContainer and onErrorContainer colours, so the panel matches
 * the card.
 */
@Composable
private fun ScanErrorContent(state: ApplyState.ErrorState) {
    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = colors.errorContainer,
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.ErrorOutline,
                contentDescription = null,
                tint = colors.onErrorContainer,
            )
            // applyFailed chooses between the apply and scan error strings. Both strings receive
            // availableHostCount and totalHostCount as format arguments.
            val errorText = stringResource(
                if (state.applyFailed) {
                    Strings.STEAM_APPLY_ERROR
                } else {
                    Strings.STEAM_SCAN_ERROR
                },
                state.availableHostCount,
                state.totalHostCount,
            )
            Text(
                text = errorText,
                color = colors.onErrorContainer,
                style = typography.bodySmall,
            )
        }
    }
}

/**
 * Used by both the running and applying states. A null SyncState means there is no fraction or
 * phase to report.
 */
@Composable
private fun ScanProgressContent(
    state: SyncState?,
    contentColor: Color,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null state pins the bar at 1f, a full determinate bar. Otherwise SyncState.fraction is
        // read inside the lambda that the Material3 progress overload takes.
        LinearProgressIndicator(
            progress = { state?.fraction ?: 1f },
            modifier = Modifier.fillMaxWidth(),
            color = contentColor,
            trackColor = contentColor.copy(alpha = 0.14f),
        )
        val progressLabel = if (state == null) {
            stringResource(Strings.STEAM_APPLYING_HOSTS)
        } else {
            stringResource(
                when (state.phase) {
                    WgnatSyncPhase.RESOLVING -> Strings.STEAM_AUTO_RESOLVE_PROGRESS_RESOLVE
                    WgnatSyncPhase.VERIFYING -> Strings.STEAM_AUTO_RESOLVE_PROGRESS_VERIFY
                    WgnatSyncPhase.RECOVERING -> Strings.STEAM_AUTO_RESOLVE_PROGRESS_RECOVER
                },
                state.current,
                state.total,
            )
        }
        Text(
            text = progressLabel,
            color = contentColor.copy(alpha = 0.78f),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

// A finished scan whose results have not been applied yet.
private fun ApplyState.isDisabledState(): Boolean = this is ApplyState.SuccessState && !applied

/**
 * Badge text for the pill. RunningState names the current phase, and every ErrorState shows
 * STEAM_APPLY_FAILED.
 */
@Composable
private fun scanStatusText(
    state: ApplyState,
    scanEnabled: Boolean,
): String {
    return when (state) {
        is ApplyState.RunningState -> when (state.progress.phase) {
            WgnatSyncPhase.RESOLVING -> stringResource(Strings.STEAM_SCAN_RUNNING_RESOLVE)
            WgnatSyncPhase.VERIFYING -> stringResource(Strings.STEAM_SCAN_RUNNING_VERIFY)
            WgnatSyncPhase.RECOVERING -> stringResource(Strings.STEAM_SCAN_RUNNING_RECOVER)
        }

        ApplyState.ApplyingState -> stringResource(Strings.STEAM_APPLYING_HOSTS)
        is ApplyState.ErrorState -> stringResource(Strings.STEAM_APPLY_FAILED)
        is ApplyState.SuccessState -> stringResource(
            if (state.applied) Strings.STEAM_SCAN_SUCCESS else Strings.STEAM_SCAN_DISABLED,
        )

        // Idle reports success whenever scanning is enabled, even with no stored summary. With
        // scanning off, it asks for a scan.
        ApplyState.IdleState -> stringResource(if (scanEnabled) Strings.STEAM_SCAN_SUCCESS else Strings.STEAM_SCAN_REQUIRED)
    }
}

/**
 * Branches are checked in order and the first match wins. ErrorState gets the error pair, an
 * unapplied result gets the secondary pair, scanEnabled or an applied result gets the primary
 * pair, and anything else falls back to the neutral surface pair. For example, ErrorState with
 * scanEnabled=true still gets error colours, and an unapplied SuccessState with scanEnabled=true
 * gets the secondary pair.
 */
@Composable
private fun automaticCardColors(scanEnabled: Boolean, state: ApplyState): CardColors {
    return when {
        state is ApplyState.ErrorState -> CardColors(
            container = MaterialTheme.colorScheme.errorContainer,
            content = MaterialTheme.colorScheme.onErrorContainer,
        )
        state.isDisabledState() -> CardColors(
            container = MaterialTheme.colorScheme.secondaryContainer,
            content = MaterialTheme.colorScheme.onSecondaryContainer,
        )
        scanEnabled || (state is ApplyState.SuccessState && state.applied) -> CardColors(
            container = MaterialTheme.colorScheme.primaryContainer,
            content = MaterialTheme.colorScheme.onPrimaryContainer,
        )
        else -> CardColors(
            container = MaterialTheme.colorScheme.surfaceContainerHigh,
            content = MaterialTheme.colorScheme.onSurface,
        )
    }
}
