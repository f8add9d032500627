/*
 * Shows a Steam game's screenshots as a paged two-column grid of thumbnails with pull-to-refresh,
 * and opens a fullscreen viewer when a thumbnail is tapped. The screen composable gets a per-game
 * AccountViewModel, calls open once for the account and page, and renders the state it collects.
 * Scrolling near the end of the list triggers loadMore, through isLoadMoreNeeded and a keyed
 * effect. Each thumbnail card loads its own bitmap and tracks progress in ScreenshotCardLoadState.
 * The id of the tapped screenshot is kept in saveable state, and the fullscreen preview is shown
 * while that id is still in the loaded list.
 */
package steam.screenshots.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.Account
import app.account3.AccountViewModel
import app.account3.SteamGameScreenshotsUiState
import app.R.string as AppStrings
import app.ui.LocalBottomInset
import app.ui.components.ExpressiveTopBar
import app.ui.preview.FullscreenPreview
import app.ui.preview.ImagePreviewLabels
import steam.screenshots.model.Transaction
import steam.screenshots.model.TransferTarget
import steam.ui.SteamExpressivePullToRefresh
import steam.ui.loadScreenshotBitmap

/**
 * Per-card thumbnail progress: every card starts in Loading, Loaded carries the decoded bitmap,
 * and Failed stands for a loader that returned null.
 */
private sealed interface ScreenshotCardLoadState {
    data object Loading : ScreenshotCardLoadState
    data class Loaded(val bitmap: ImageBitmap) : ScreenshotCardLoadState
    data object Failed : ScreenshotCardLoadState
}

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun SteamGameScreenshotsScreen(
    page: TransferTarget,
    account: Account,
    gameName: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The key includes both steamId and appId, so each game page gets its own ViewModel instance
    // in the store rather than reusing the state of another game.
    val vmKey = remember(page.steamId, page.appId) {
        "steam_game_screenshots_${page.steamId}_${page.appId}"
    }
    // The factory is created once per composition and is used only when no ViewModel exists yet
    // for vmKey.
    val factory = remember { AccountViewModel.factory() }
    val viewModel: AccountViewModel = viewModel(key = vmKey, factory = factory)
    val s by viewModel.uiState.collectAsStateWithLifecycle()
    val gridState = rememberLazyGridState()
    val bottomInset = LocalBottomInset.current
    // Holds the id of the screenshot open in the fullscreen preview, or null when none is open. It
    // is saveable, so it survives configuration changes, and it is keyed by the page ids, so
    // switching games clears it.
    var searchText by rememberSaveable(page.steamId, page.appId) { mutableStateOf<String?>(null) }
    // derivedStateOf re-reads the grid layout and the collected state, and it only signals a
    // change when the boolean result flips, not on every scroll frame.
    val shouldLoadMore by remember { derivedStateOf { isLoadMoreNeeded(gridState, s) } }
    val momoSettings = createMomoSettings()
    // Restarts only when the account or page changes, so open is not repeated on recomposition.
    LaunchedEffect(account, page) {
        viewModel.open(account, page)
    }
    // The list size is a key alongside the flag. If a page arrives while the end is still on
    // screen, shouldLoadMore can stay true, and the effect runs again to request the following
    // page.
    LaunchedEffect(shouldLoadMore, s.gameDetails.size) {
        if (shouldLoadMore) {
            viewModel.loadMore()
        }
    }
    BackHandler(onBack = onBack)
    // Zero content insets mean the Scaffold adds no system-bar padding. The top bar applies its
    // own status-bar padding, and the grid adds the bottom inset itself.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            ExpressiveTopBar(
                stringResource(AppStrings.steam_screenshots_title),
                "",
                {},
                false,
                {},
                modifier = Modifier.statusBarsPadding(),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The navigation icon calls the same onBack as the system back gesture
                        // handled above.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                collapsedHeight = 72.dp,
                hideSearchButton = true,
                actions = {
                    IconButton(
                        onClick = viewModel::refresh,
                        enabled = !s.initialLoading && !s.refreshing && !s.appending
                    ) {
                        // The refresh action is disabled while a first load, a refresh or an
                        // append is running, so only one request is started from here at a time.
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                }
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        SteamExpressivePullToRefresh(
            s.refreshing,
            viewModel::refresh,
            Modifier.fillMaxSize().padding(padding)
        ) {
            // The full-screen spinner shows only when nothing is loaded yet. A refresh over
            // existing items keeps the grid and uses the pull-to-refresh indicator instead.
            if (s.initialLoading && s.gameDetails.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator(modifier = Modifier.size(56.dp))
                }
            } else if (s.error && s.gameDetails.isEmpty()) {
                SteamGameScreenshotsStateMessage(
                    icon = Icons.Default.BrokenImage,
                    message = stringResource(AppStrings.steam_screenshots_error),
                    modifier = Modifier.fillMaxSize(),
                    onRetry = viewModel::refresh
                )
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(
                        start = 12.dp,
                        top = 8.dp,
                        end = 12.dp,
                        bottom = bottomInset + 20.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Within the grid the list is never empty while error is set, because the
                    // empty case is taken by the branch above, so this banner always sits above
                    // existing thumbnails.
                    if (s.error) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            SteamGameScreenshotsInlineError(
                                message = stringResource(AppStrings.steam_screenshots_error),
                                onRetry = viewModel::refresh
                            )
                        }
                    }
                    val list = s.gameDetails
                    // The empty message appears only when loading has finished without an error
                    // and the list holds no screenshots.
                    if (list.isEmpty()) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            SteamGameScreenshotsStateMessage(
                                icon = Icons.Default.Image,
                                message = stringResource(AppStrings.steam_screenshots_empty),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    } else {
                        // Screenshot ids act as the lazy grid keys, so they must be unique within
                        // the list. Stable keys let each card keep its loaded bitmap and scroll
                        // position when a new page is appended.
                        itemsIndexed(list, key = { _, screenshot -> screenshot.id }) { index, record ->
                            SteamGameScreenshotCard(
                                screenshotData = record,
                                index = index,
                                onClick = { searchText = record.id }
                            )
                        }
                    }
                    // The append spinner takes precedence over the append error, so the retry
                    // banner shows only once no append is running.
                    if (s.appending) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                LoadingIndicator(modifier = Modifier.size(40.dp))
                            }
                        }
                    } else if (s.gameDetailsError) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            SteamGameScreenshotsInlineError(
                                message = stringResource(AppStrings.steam_screenshots_load_more_error),
                                onRetry = viewModel::loadMore
                            )
                        }
                    }
                }
            }
        }
    }
    // The result is -1 when nothing is selected or when the selected id has left the list, for
    // example after a refresh, and in that case no preview is shown.
    val targetIndex = s.gameDetails.indexOfFirst { it.id == searchText }
    if (targetIndex >= 0) {
        val screenshotList = s.gameDetails
        val title = if (gameName.isBlank()) stringResource(AppStrings.steam_screenshots_title) else gameName
        FullscreenPreview(
            title,
            screenshotList.map { it.imageUrl },
            targetIndex,
            { index ->
                "${gameName.ifBlank { "steam_${page.appId}" }}_${screenshotList[index.coerceAtMost(screenshotList.lastIndex)].id}"
            },
            momoSettings,
            { searchText = null }
        )
    }
}

/**
 * Collects the string resources the fullscreen preview uses for its labels and messages, passed in
 * the order the ImagePreviewLabels constructor takes them.
 */
private fun createMomoSettings(): ImagePreviewLabels = ImagePreviewLabels(
    AppStrings.screenshot_viewer_content_description,
    AppStrings.screenshot_viewer_back,
    AppStrings.screenshot_viewer_zoom_out,
    AppStrings.screenshot_viewer_share,
    AppStrings.screenshot_viewer_zoom_in,
    AppStrings.screenshot_viewer_download,
    AppStrings.screenshot_viewer_reset_zoom,
    AppStrings.screenshot_viewer_download_success,
    AppStrings.screenshot_viewer_download_failed,
    AppStrings.screenshot_viewer_page_indicator,
    AppStrings.screenshot_viewer_open_original,
    AppStrings.screenshot_viewer_share_failed,
    AppStrings.screenshot_viewer_rotate,
    AppStrings.screenshot_viewer_save
)

/**
 * The index comes from the lazy layout and counts every grid item, not only thumbnails. With 20
 * screenshots, lastIndex is 19, so loading starts once the last visible index reaches 15. An empty
 * grid gives -1, but that case is already excluded by the isNotEmpty check.
 */
private fun isLoadMoreNeeded(state: LazyGridState, uiState: SteamGameScreenshotsUiState): Boolean {
    val lastVisibleIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
    // Start loading the next page once the last visible item is within 4 of the end
    return uiState.hasMore &&
        !uiState.appending &&
        !uiState.gameDetailsError &&
        uiState.gameDetails.isNotEmpty() &&
        lastVisibleIndex >= uiState.gameDetails.lastIndex - 4
}

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
private fun SteamGameScreenshotCard(
    screenshotData: Transaction,
    index: Int,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // produceState starts at Loading and restarts when the thumbnail URL changes. Its coroutine is
    // cancelled when the card leaves composition, for instance when it scrolls out of the grid.
    val state by produceState<ScreenshotCardLoadState>(
        ScreenshotCardLoadState.Loading,
        screenshotData.thumbnailUrl
    ) {
        // The application context is passed to the loader, not the context from composition.
        val appCtx = context.applicationContext
        val bitmap = loadScreenshotBitmap(appCtx, screenshotData.thumbnailUrl)
        value = if (bitmap != null) {
            ScreenshotCardLoadState.Loaded(bitmap)
        } else {
            ScreenshotCardLoadState.Failed
        }
    }

    // An aspect ratio of 1.6 makes each card's height its column width divided by 1.6.
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.6f),
        shape = MaterialTheme.shapes.extraLarge,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerHigh),
            contentAlignment = Alignment.Center
        ) {
            // Binding the state to current lets the Loaded branch read its bitmap through a smart
            // cast.
            when (val current = state) {
                ScreenshotCardLoadState.Loading -> {
                    LoadingIndicator(modifier = Modifier.size(34.dp))
                }
                ScreenshotCardLoadState.Failed -> {
                    Icon(
                        imageVector = Icons.Default.BrokenImage,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                is ScreenshotCardLoadState.Loaded -> {
                    Image(
                        bitmap = current.bitmap,
                        contentDescription = stringResource(
                            AppStrings.screenshot_viewer_content_description,
                            index + 1
                        ),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}

/**
 * A centred icon, message and optional retry button. It serves as the full-screen error, with
 * retry, and as the empty-list row, without retry.
 */
@Composable
private fun SteamGameScreenshotsStateMessage(
    icon: ImageVector,
    message: String,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null
) {
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = message,
            modifier = Modifier.padding(top = 14.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
        // The retry button appears only when a callback is supplied, so the empty state has no
        // button.
        if (onRetry != null) {
            FilledTonalButton(
                onClick = onRetry,
                modifier = Modifier.padding(top = 16.dp)
            ) {
                Text(text = stringResource(AppStrings.retry))
            }
        }
    }
}

/**
 * A full-width error banner for failures that leave existing thumbnails visible. Unlike the state
 * message, it always offers retry.
 */
@Composable
private fun SteamGameScreenshotsInlineError(
    message: String,
    onRetry: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Small body text keeps the banner compact above or below the grid content.
            Text(
                text = message,
                color = MaterialTheme.colorScheme.onErrorContainer,
                style = MaterialTheme.typography.bodySmall
            )
            FilledTonalButton(onClick = onRetry) {
                Text(text = stringResource(AppStrings.retry))
            }
        }
    }
}

/**
 * The view model's state under the names this screen reads: the screenshots, the first load, the
 * failed next page and whether more pages exist.
 */
private val SteamGameScreenshotsUiState.gameDetails: List<Transaction> get() = items
private val SteamGameScreenshotsUiState.initialLoading: Boolean get() = loading
private val SteamGameScreenshotsUiState.gameDetailsError: Boolean get() = appendError
private val SteamGameScreenshotsUiState.hasMore: Boolean get() = canAppend

/** The state message as the screen's list items show it. */
@Composable
internal fun showStateMessage(icon: ImageVector, text: String, modifier: Modifier = Modifier) =
    SteamGameScreenshotsStateMessage(icon = icon, message = text, modifier = modifier)
