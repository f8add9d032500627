package community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.steam.viewmodel.SteamViewModel
import androidx.compose.runtime.internal.ComposableLambda
import app.mdbx.ui.slot
import app.steam.viewmodel.SteamSettings
import steam.community.ui.STORE_HOME
import steam.community.ui.SteamCommunityContentFunction
import steam.community.ui.SteamCommunityScreenComposables
import raltatix.ru.monica.steam.data.SteamSessionRepository
import app.profileviewer.SteamProfileViewerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import steam.community.recent.RecentProfile
import velvirel.SteamProfileSnapshot
import velvirel.SteamProfileViewerTarget

/**
 * The Community page: the active Steam account's community profile, and the community page a link
 * opened the app with (kept until another one arrives), which opens in the browser. Without an
 * account it offers to add one. The profile and its level are the account's own community profile,
 * read with its token (refresh reads them again).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamCommunityScreen(
    onNavigateBack: () -> Unit,
    initialUrl: String?,
    onInitialUrlConsumed: () -> Unit,
    onOpenStoreApp: (Int) -> Unit,
    onOpenStore: () -> Unit,
    onAddAccount: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val sessionRepository = remember(context) { SteamSessionRepository.getInstance(context) }
    val session by sessionRepository.stateFlow.collectAsState()
    val pageUrlState = rememberSaveable { mutableStateOf<String?>(null) }
    var pageUrl by pageUrlState
    LaunchedEffect(initialUrl) {
        val url = initialUrl ?: return@LaunchedEffect
        pageUrl = url
        onInitialUrlConsumed()
    }
    val account = session.accounts.firstOrNull { it.id == session.activeId } ?: session.accounts.firstOrNull()
    var reloads by remember { mutableStateOf(0) }
    val snapshot by produceState<SteamProfileSnapshot?>(null, account?.steamId, reloads) {
        val current = account ?: return@produceState
        value = withContext(Dispatchers.IO) {
            runCatching { SteamProfileViewerRepository().fetchSnapshot(current, SteamProfileViewerTarget(current.steamId)) }.getOrNull()
        }
    }
    // The account's community snapshot (recent games, the limited-account check), cached between starts.
    val community: SteamViewModel = viewModel(factory = remember(context) { SteamViewModel.createFactory(context) })
    LaunchedEffect(account) { community.setAccount(account) }
    val communityState by community.scope.collectAsState()
    val shownUrl = pageUrl ?: account?.let { "https://steamcommunity.com/profiles/${it.steamId}" } ?: COMMUNITY_HOME
    // The hero's lines: the real name under the name, the game being played, the last log-off and the country.
    val profile = snapshot?.let {
        RecentProfile(it.personaName, it.avatarUrl, it.realName, it.currentGame, it.lastLogoff * 1000, it.countryCode)
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.steam_community_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) { (SteamCommunityScreenComposables.lambda1 as ComposableLambda).slot() }
                },
                actions = {
                    IconButton(onClick = { sessionRepository.reload(); reloads++; community.refresh() }) { (SteamCommunityScreenComposables.lambda2 as ComposableLambda).slot() }
                    IconButton(onClick = { uriHandler.openUri(shownUrl) }) { (SteamCommunityScreenComposables.lambda3 as ComposableLambda).slot() }
                },
            )
        },
    ) { padding ->
        if (account == null) {
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(stringResource(R.string.steam_community_no_account), style = MaterialTheme.typography.bodyLarge)
                    Button(onClick = onAddAccount) { Text(stringResource(R.string.steam_community_add_account)) }
                }
            }
            return@Scaffold
        }
        val content = SteamCommunityContentFunction(
            account,
            communityState.snapshot,
            SteamSettings(profile, snapshot?.level, communityState.snapshot != null && (communityState.isRefreshing || communityState.error != null), communityState),
            onNavigateBack,
            { appId: Int -> onOpenStoreApp(appId) },
            { community.refresh() },
            { url: String -> if (url == STORE_HOME) onOpenStore() else uriHandler.openUri(url) },
            pageUrlState,
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = padding.calculateTopPadding() + 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) { content.invoke(this) }
    }
}

private const val COMMUNITY_HOME = "https://steamcommunity.com/"
