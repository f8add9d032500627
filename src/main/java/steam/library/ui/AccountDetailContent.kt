/*
 * Renders an account's library summary from an OwnedGamesResponse, with the controls under it.
 * AccountDetailContent stacks the title, the total value, four stat cells in two rows, the played
 * and unplayed counts, the price coverage line, an optional load-failure line and a footer with
 * the item count and a linked label. AccountDetail wraps that card in a clickable box, then adds
 * the action button from AccountActionItem and, for an account without a session token, a sign-in
 * button. The card and the sign-in button share onSecond.
 */
package steam.library.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.palette.headlineFontFamily
import steam.library.OwnedGamesResponse
import steam.library.resolveCurrencyCode

/**
 * Private, so it is reached only through AccountDetail below; linked only decides whether the
 * footer shows the linked label.
 */
@Composable
private fun LazyItemScope.AccountDetailContent(
    response: OwnedGamesResponse,
    linked: Boolean,
) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.steam_library_overview_title),
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = 26.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = headlineFontFamily,
                    letterSpacing = 0.sp,
                    lineHeight = 32.sp,
                ),
            )

            // The total is formatted only when at least one game has a price; with zero priced
            // games the unavailable text is shown instead of a currency amount.
            SummaryValue(
                stringResource(R.string.steam_library_total_value),
                if (response.pricedGameCount > 0) {
                    formatCurrency(resolveCurrencyCode(response), response.totalValue)
                } else {
                    stringResource(R.string.steam_library_value_unavailable)
                },
            )

            // Each stat row splits its width evenly, since both cells take weight 1f.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                statRow(stringResource(R.string.steam_library_games), "${response.gameCount}", Modifier.weight(1f))
                // A null reported count shows a dash rather than a number.
                statRow(stringResource(R.string.steam_library_reported_games), "${response.reportedGameCount ?: "—"}", Modifier.weight(1f))
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                statRow(stringResource(R.string.steam_library_total_playtime), formatPlaytime(response.totalPlaytime), Modifier.weight(1f))
                statRow(stringResource(R.string.steam_library_recent_playtime), formatPlaytime(response.recentPlaytime), Modifier.weight(1f))
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // These counts come from the games list, not gameCount. A game with negative
                // minutes falls in neither, so the two need not add up to the list size.
                // A game the account's family shares with it falls in neither too, as in gameCount.
                statRow(
                    stringResource(R.string.steam_library_played_games),
                    response.games.count { game -> game.playtimeMinutes > 0 && !game.isFamilyShared }.toString(),
                    Modifier.weight(1f)
                )
                // Unplayed means exactly zero minutes: for three unshared games with 0, 0 and 45
                // minutes this cell shows 2 and the played cell shows 1.
                statRow(
                    stringResource(R.string.steam_library_unplayed_games),
                    response.games.count { game -> game.playtimeMinutes == 0 && !game.isFamilyShared }.toString(),
                    Modifier.weight(1f)
                )
            }

            // The arguments go in the order priced count, game count, percent; the percent is
            // truncated by toInt, so a ratio of 0.678 shows 67, not 68.
            Text(
                text = stringResource(
                    R.string.steam_library_price_coverage,
                    response.pricedGameCount,
                    response.gameCount,
                    (response.pricedRatio * 100).toInt()
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )

            // Only the presence of a failure reason is checked; the summary above is still drawn
            // from whatever the response holds.
            if (response.failureReason != null) {
                Text(
                    text = stringResource(R.string.steam_library_load_failed),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // SpaceBetween pins the count to the start and the linked label to the end; without
            // the label the count stands alone.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.steam_library_count_summary, formatCount(response.itemCount)),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                if (linked) {
                    Text(
                        text = stringResource(R.string.steam_library_linked),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
}

/**
 * The account page's summary item: the library summary card (tapping it opens the account's
 * profile, [onSecond]) and, below it, the button back to the library ([onFirst], enabled with a
 * session) and the sign-in button ([onSecond]) for an account without one.
 */
@Composable
internal fun LazyItemScope.AccountDetail(
    account: app.account.Account,
    response: OwnedGamesResponse,
    entry: app.vault2.DecryptedEntry,
    linked: Boolean,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
) {
    // The clickable Box makes a tap anywhere on the card call onSecond.
    androidx.compose.foundation.layout.Box(Modifier.clickable(onClick = onSecond)) { AccountDetailContent(response, linked) }
    AccountActionItem(account, onFirst)
    // This is the same condition that disables AccountActionItem's button, so an account without a
    // token sees a disabled button plus this sign-in route.
    if (!account.hasSessionToken) {
        // Uses onSecond, the same callback as the card tap.
        androidx.compose.material3.TextButton(onClick = onSecond, modifier = Modifier.padding(horizontal = 16.dp)) {
            Text(stringResource(R.string.steam_store_sign_in))
        }
    }
}
