package steam.heatmap

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import steam.analytics.GroupMode
import steam.analytics.bucketGames
import steam.library.OwnedGamesResponse
import steam.library.ui.RalleDexSelection
import steam.library.ui.formatPlaytime

/**
 * The account's play summary: game counts and playtime, then its most played games, then how many
 * games fall in each playtime and price range. Tapping a game hands it to [onSelect].
 */
@Composable
fun AccountSummary(games: OwnedGamesResponse, onSelect: (RalleDexSelection) -> Unit) {
    // Counted among the account's own games, as the game count is: a game its family shares counts in neither.
    val played = games.games.count { it.playtime > 0 && !it.isFamilyShared }
    SteamAnalyticsCard(title = stringResource(R.string.steam_library_overview_title)) {
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            SummaryRow(stringResource(R.string.steam_library_games), (games.reportedGameCount ?: games.gameCount).toString())
            SummaryRow(stringResource(R.string.steam_library_played_games), played.toString())
            SummaryRow(stringResource(R.string.steam_library_unplayed_games), (games.gameCount - played).toString())
            SummaryRow(stringResource(R.string.steam_library_total_playtime), formatPlaytime(games.totalPlaytime))
            SummaryRow(stringResource(R.string.steam_library_recent_playtime), formatPlaytime(games.recentPlaytime))
            games.games.filter { it.playtime > 0 }.sortedByDescending { it.playtime }.take(5).forEach { game ->
                Row(modifier = Modifier.fillMaxWidth().clickable { onSelect(RalleDexSelection(game.appId)) }.padding(vertical = 4.dp)) {
                    Text(game.name, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                    Text(formatPlaytime(game.playtime), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
            // Each mode's ranges that hold a game, labelled in the ranges' order.
            listOf(GroupMode.PLAYTIME to R.array.steam_library_playtime_ranges, GroupMode.PRICE to R.array.steam_library_price_ranges).forEach { (mode, labels) ->
                bucketGames(games.games, mode).zip(stringArrayResource(labels)).filter { it.first.gameCount > 0 }
                    .forEach { (bucket, label) -> SummaryRow(label, bucket.gameCount.toString()) }
            }
        }
    }
}

@Composable
private fun SummaryRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(label, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}
