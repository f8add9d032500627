package steam.community.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import app.mdbx.ui.slot
import app.steam.viewmodel.ErrorType
import app.steam.viewmodel.SteamSettings
import steam.community.recent.AccountSnapshot
import steam.ui.EmptyState

/**
 * The community page's list: the profile hero and the level card, the view model's error with its way out (retry, or
 * back when the account has no session), the limited-account unlock card, the recent games ([onSelect] opens one in the
 * store), the shortcuts into the account's community pages, and the page a link opened ([navController], else the
 * profile) with its button to the browser ([onOpenUrl]).
 */
fun SteamCommunityActivityContent(
    account: Account,
    snapshot: AccountSnapshot?,
    settings: SteamSettings,
    onBack: () -> Unit,
    onSelect: (Int) -> Unit,
    onRefresh: () -> Unit,
    onOpenUrl: (String) -> Unit,
    navController: MutableState<String?>,
    scope: LazyListScope,
) = with(scope) {
    val profileUrl = "https://steamcommunity.com/profiles/${account.steamId}"
    item { CommunityProfileHero(account, settings.profile, settings.level, settings.isCache) }
    item { CommunityLevelCard(settings.level, null, null, false) }
    settings.state.error?.let { error ->
        item {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                EmptyState(stringResource(error.message()))
                if (error == ErrorType.ACCOUNT_REQUIRED) {
                    TextButton(onClick = onBack) { Text(stringResource(R.string.ICON_DESC_1)) }
                } else {
                    TextButton(onClick = onRefresh) { Text(stringResource(R.string.community_retry)) }
                }
            }
        }
    }
    snapshot?.achievementSource?.let { progress ->
        item { drawUnlockSection(progress, true, onSelect, { onOpenUrl(STORE_HOME) }) { onOpenUrl(LIMITED_ACCOUNT_RULES) } }
    }
    val games = settings.state.items.ifEmpty { snapshot?.recentGames.orEmpty().sortedByDescending { it.lastPlayed } }
    if (games.isNotEmpty()) {
        item { Text(stringResource(R.string.community_recent_games), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 16.dp)) }
        items(games, key = { it.appId }) { game ->
            Column(modifier = Modifier.fillMaxWidth().clickable { onSelect(game.appId) }.padding(horizontal = 16.dp)) {
                Text(game.name, style = MaterialTheme.typography.bodyLarge)
                Text(
                    stringResource(R.string.community_recent_game_line, "%.1f".format(game.playtime / 60.0), (game.lastPlayed * 1000).formatDate()),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
    // The shortcuts' icons are the first commit's held lambdas, in its order.
    val shortcuts = listOf(
        Triple(SteamCommunityActivityComposables.lambda1, R.string.community_link_badges, "$profileUrl/badges/"),
        Triple(SteamCommunityActivityComposables.lambda2, R.string.community_link_activity, "$profileUrl/home/"),
        Triple(SteamCommunityActivityComposables.lambda3, R.string.community_link_comments, "$profileUrl/allcomments"),
        Triple(SteamCommunityActivityComposables.lambda4, R.string.unlockOpenRules, LIMITED_ACCOUNT_RULES),
        Triple(SteamCommunityActivityComposables.lambda5, R.string.community_link_awards, "$profileUrl/awards/"),
    )
    items(shortcuts, key = { it.third }) { (icon, title, url) ->
        ListItem(
            headlineContent = { Text(stringResource(title)) },
            leadingContent = (icon as ComposableLambda).slot,
            modifier = Modifier.clickable { onOpenUrl(url) },
        )
    }
    item {
        val shownUrl = navController.value ?: profileUrl
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(shownUrl, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Button(onClick = { onOpenUrl(shownUrl) }) { Text(stringResource(R.string.ICON_DESC_3)) }
        }
    }
}

/** The message of each of the view model's errors. */
private fun ErrorType.message(): Int = when (this) {
    ErrorType.ACCOUNT_REQUIRED -> R.string.community_error_account
    ErrorType.SESSION_REQUIRED -> R.string.community_error_session
    ErrorType.NETWORK -> R.string.community_error_network
    ErrorType.UNAVAILABLE -> R.string.community_error_unavailable
}

/** The store's front page, which the unlock card opens. */
const val STORE_HOME = "https://store.steampowered.com/"

/** Steam Support's page on limited user accounts. */
const val LIMITED_ACCOUNT_RULES = "https://help.steampowered.com/en/wizard/HelpWithLimitedAccount"
