/*
 * Shows achievement sync status from state: progress counts, a failure message when one exists,
 * and a retry action, padded 16dp horizontally and 8dp vertically.
 */
package steam.library.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import steam.library.SyncState

internal class RalleDexSectionHeader(
    private val state: SyncState,
    private val onRetry: () -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        SteamAchievementSyncStatus(
            syncing = state.syncingAchievementProgress,
            completedGames = state.achievementSyncCompletedGames,
            totalGames = state.achievementSyncTotalGames,
            failureMessage = state.achievementProgressFailure?.let { reason ->
                if (state.achievementProgressPartialFailure) {
                    // A partial failure shows this fixed string and ignores reason.
                    stringResource(AppStrings.achievementProgressPartialFailure)
                } else {
                    // Otherwise the message comes from failureMessage(reason); with no failure at
                    // all the message is null.
                    failureMessage(reason)
                }
            },
            onRetry = onRetry,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }
}
