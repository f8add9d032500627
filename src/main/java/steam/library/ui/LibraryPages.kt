package steam.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import app.vault2.DecryptedEntry
import steam.analytics.SteamPlayActivityHistory
import steam.gamedata.SteamGameData
import steam.library.AppDetails
import steam.library.OwnedGamesResponse
import steam.library.RalleDexFailureReason
import steam.library.SteamGame
import steam.screenshots.ScreenshotTransferTarget

/**
 * The account page of the library: the summary of the account's library with its refresh and
 * sign-in actions, its play activity, and the load state. Choosing a game in the summary opens it
 * by app id.
 */
@Composable
internal fun renderGameDetails(
    account: Account,
    ownedGames: OwnedGamesResponse?,
    history: SteamPlayActivityHistory?,
    online: Boolean,
    syncing: Boolean,
    failure: RalleDexFailureReason?,
    state: DecryptedEntry,
    onRefresh: () -> Unit,
    onLogin: () -> Unit,
    onGameClick: (String) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        if (ownedGames != null) {
            item(key = "summary") { AccountDetailItem(account, ownedGames, state, online && account.isLinked, onRefresh, onLogin) }
            if (history != null) {
                item(key = "activity") { SteamAccountDetailItem(ownedGames, { selection -> onGameClick(selection.appId.toString()) }, history)(this) }
            }
        }
        if (syncing || failure != null || ownedGames == null) {
            item(key = "status") { LibrarySection(failure, syncing, onRetry, Modifier.padding(16.dp)) }
        }
    }
}

/** The header of a game page: its name, the library it belongs to, its playtime and achievements, and the open and share actions. */
@Composable
internal fun steamGameDetailBody(game: SteamGame, title: String, details: AppDetails?, onOpen: () -> Unit, onShare: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(game.name.ifBlank { game.appId.toString() }, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        if (title.isNotBlank()) Text(title, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        Text("${stringResource(R.string.steam_library_total_playtime)} ${formatPlaytime(game.playtime)}", style = MaterialTheme.typography.bodyMedium)
        val total = details?.achievements?.size ?: game.achievementsTotal
        if (total != null && total > 0) {
            val unlocked = details?.unlockedAchievements?.size ?: game.achievementsUnlocked ?: 0
            Text("$unlocked / $total", style = MaterialTheme.typography.bodyMedium)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onOpen) { Text(stringResource(R.string.steam_library_button_label)) }
            IconButton(onClick = onShare) { Icon(Icons.Default.Share, contentDescription = null) }
        }
    }
}

/**
 * A game page of the library: the header, the store button, the loading and failure state, the
 * entries of the game-data, screenshots and workshop pages, and the game's achievements filtered
 * by completion.
 */
@Composable
internal fun renderGameInfo(
    game: SteamGame,
    libraryTitle: String,
    steamTarget: SteamGameData?,
    scrapTarget: ScreenshotTransferTarget?,
    details: AppDetails?,
    installed: Boolean,
    updated: Long,
    failure: RalleDexFailureReason?,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onDefaultTab: () -> Unit,
    onGameClick: (String) -> Unit,
    onMediaTab: () -> Unit,
    onDiscussionsTab: () -> Unit,
    onWorkshopTab: () -> Unit,
    modifier: Modifier = Modifier,
    priceLoading: Boolean = false,
    priceError: RalleDexFailureReason? = null,
    onRetryPrices: () -> Unit = {},
) {
    val completion = remember(game.appId) { mutableStateOf(CompletionFilter.COMPLETED.name) }
    val filter = CompletionFilter.entries.firstOrNull { it.name == completion.value } ?: CompletionFilter.COMPLETED
    val achievements = when (filter) {
        CompletionFilter.COMPLETED -> details?.unlockedAchievements.orEmpty()
        CompletionFilter.PENDING -> details?.achievements.orEmpty().filterNot { it.unlocked }
    }
    LazyColumn(modifier = modifier) {
        item(key = "bar") {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.steam_library_navigation)) }
                Spacer(Modifier.weight(1f))
                IconButton(onClick = onClose) { Icon(Icons.Default.Close, contentDescription = null) }
            }
        }
        item(key = "header") { SteamGameDetailItem(game, libraryTitle, details, onDefaultTab, onDiscussionsTab)(this) }
        item(key = "store") { GameDetailButtonItem({ appId -> onGameClick(appId.toString()) }, game)(this) }
        // While the game's facts load (installed) the loading row shows; facts shown from the cache, not refreshed yet, say so.
        item(key = "status") { GameDetailStatusItem(installed, updated == 0L && details != null, failure, onDefaultTab)(this) }
        item(key = "extras") { GameDetailExtrasItem(steamTarget, onMediaTab, scrapTarget, onDiscussionsTab)(this) }
        item(key = "workshop") { GameDetailTextItem(game, onWorkshopTab)(this) }
        // The game's price in each region's store, and why the lookup failed, with its retry.
        item(key = "prices") { RegionalPriceItemContent(game).RenderItem(this) }
        items(game.prices.size, key = { index -> "price-" + game.prices[index].country }) { index -> IndexedItemRenderer(game.prices, index) }
        priceError?.let { error -> item(key = "price-failure") { AccountSectionItem(error, priceLoading, onRetryPrices) } }
        if (details != null && details.achievements.isNotEmpty()) {
            item(key = "filter") { GameDetailChipItem(filter, completion)(this) }
            if (achievements.isEmpty()) {
                item(key = "none") { GameDetailCompletionLabel(filter)(this) }
            }
            items(achievements.size, key = { index -> SteamAchievementKeyFunction(index, achievements[index]) }) { index ->
                val achievement = achievements[index]
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                    Text(achievement.displayName.ifBlank { achievement.apiName }, fontWeight = FontWeight.SemiBold)
                    if (achievement.description.isNotBlank()) Text(achievement.description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
