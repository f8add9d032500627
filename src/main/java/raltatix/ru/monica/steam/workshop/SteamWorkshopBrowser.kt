package raltatix.ru.monica.steam.workshop

import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import kotlinx.coroutines.launch
import raltatix.ru.monica.steam.data.SteamSessionRepository
import raltatix.ru.monica.steam.workshop.download.WorkshopDownloadRepository
import steam.workshop.IdValidator
import steam.workshop.ShareEncodeException
import steam.workshop.ShareProblem
import steam.workshop.SteamWorkshopDetail
import steam.workshop.WorkshopBulkBanner
import steam.workshop.WorkshopBulkConfirmation
import steam.workshop.WorkshopBulkDialog
import steam.workshop.WorkshopExportDialog
import steam.workshop.WorkshopImportCodeDialog
import steam.workshop.WorkshopImportPreview
import steam.workshop.WorkshopPresetDraftDialog
import steam.workshop.WorkshopPresetSwitchDialog
import steam.workshop.WorkshopPresetsPanel
import steam.workshop.WorkshopViewModel

/**
 * The workshop of [appId] as [viewModel] holds it: the browser's list, an item's page, the share
 * preview and the presets, with the dialogs of bulk runs, exports, imports and preset switches.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamWorkshopScreen(
    viewModel: WorkshopViewModel,
    appId: Int,
    gameName: String,
    account: Account?,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val uriHandler = LocalUriHandler.current
    LaunchedEffect(account) { viewModel.updateAccount(account) }
    DisposableEffect(viewModel) {
        viewModel.onStart()
        onDispose { viewModel.onStop() }
    }
    val state by viewModel.state.collectAsState()
    val presets by viewModel.presets.uiState.collectAsState()
    val accountName = account?.name.orEmpty()
    var presetsOpen by rememberSaveable { mutableStateOf(false) }
    var importOpen by rememberSaveable { mutableStateOf(false) }
    var menuOpen by remember { mutableStateOf(false) }
    var bulkConfirm by remember { mutableStateOf<Boolean?>(null) }
    var includeDependencies by rememberSaveable { mutableStateOf(false) }
    var searchText by rememberSaveable { mutableStateOf(state.query.text) }
    val listState = rememberLazyListState()

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // An item's download: the folder the user picks, then a stored download that its worker runs.
    val downloadFolder = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { tree ->
        val item = state.selectedItem
        if (tree != null && item != null) {
            runCatching { context.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION) }
            val source = account?.let { SteamSessionRepository.getInstance(context).getSessionFor(it) }
            scope.launch {
                WorkshopDownloadRepository.getInstance(context).addDownload(item, tree, source)
                Toast.makeText(context, R.string.workshop_download_started, Toast.LENGTH_SHORT).show()
            }
        }
    }
    val detailOpen = state.selectedItem != null
    val share = state.share
    BackHandler(enabled = detailOpen || share != null || presetsOpen || state.selectionMode) {
        when {
            detailOpen -> viewModel.closeDetail()
            share != null -> viewModel.closeShare()
            presetsOpen -> presetsOpen = false
            else -> viewModel.exitSelectionMode()
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(
                            if (appId == WALLPAPER_ENGINE_APP_ID && !detailOpen) "Wallpaper Engine"
                            else stringResource(if (detailOpen) R.string.fileDetailTitle else R.string.workshopTitle),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        if (appId != WALLPAPER_ENGINE_APP_ID || detailOpen) {
                            Text(gameName, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelMedium)
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = {
                        when {
                            detailOpen -> viewModel.closeDetail()
                            share != null -> viewModel.closeShare()
                            presetsOpen -> presetsOpen = false
                            else -> onBack()
                        }
                    }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.workshop_back)) }
                },
                actions = {
                    Box {
                        IconButton(onClick = { menuOpen = true }) { Icon(Icons.Default.MoreVert, stringResource(R.string.workshop_more)) }
                        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                            DropdownMenuItem(text = { Text(stringResource(R.string.workshop_presets_title)) }, onClick = {
                                menuOpen = false
                                presetsOpen = true
                                viewModel.presets.fetchList()
                            })
                            DropdownMenuItem(text = { Text(stringResource(R.string.workshop_import_code_title)) }, onClick = {
                                menuOpen = false
                                importOpen = true
                            })
                            if (account != null) {
                                DropdownMenuItem(text = { Text(stringResource(R.string.workshop_export_title)) }, onClick = {
                                    menuOpen = false
                                    viewModel.exportSubscriptions()
                                })
                            }
                            DropdownMenuItem(text = { Text(stringResource(R.string.workshop_select_all)) }, onClick = {
                                menuOpen = false
                                viewModel.selectAll()
                            })
                            DropdownMenuItem(text = { Text(stringResource(R.string.workshop_open_in_browser)) }, onClick = {
                                menuOpen = false
                                uriHandler.openUri("https://steamcommunity.com/app/$appId/workshop/")
                            })
                        }
                    }
                },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            val selected = state.selectedItem
            when {
                selected != null -> SteamWorkshopDetail(
                    state,
                    { subscribe, withDependencies -> viewModel.setSubscribed(subscribe, withDependencies) },
                    { viewModel.openItem(selected) },
                    accountName,
                    viewModel::openRelatedItem,
                    Modifier.fillMaxSize(),
                    secondaryAction = { downloadFolder.launch(null) },
                )
                share != null -> WorkshopImportPreview(
                    share, accountName,
                    { entry -> viewModel.toggleShareItem(entry.id) },
                    viewModel::setAllShareSelected,
                    { all -> viewModel.startShareBulk(all, includeDependencies) },
                    viewModel::reloadShare,
                    { id -> share.entries.firstOrNull { it.id == id }?.item?.let(viewModel::openItem) },
                    includeDependencies,
                    { includeDependencies = it },
                    listState,
                    flag = state.bulkState?.isRunning == true,
                    onDismiss = viewModel::closeShare,
                )
                presetsOpen -> WorkshopPresetsPanel(
                    presets.library,
                    presets.isBusy,
                    { viewModel.presets.save() },
                    { importOpen = true },
                    viewModel.presets::requestPreset,
                    viewModel::exportPreset,
                    viewModel.presets::selectPreset,
                    { viewModel.presets.save(it) },
                    viewModel.presets::delete,
                    viewModel.presets::fetchList,
                )
                else -> WorkshopList(viewModel, searchText, { searchText = it }, { subscribe -> bulkConfirm = subscribe })
            }
        }
    }

    state.bulkState?.let { bulk ->
        if (state.showBulkProgress) {
            WorkshopBulkDialog(bulk, viewModel::stopBulk, viewModel::resumeBulk, viewModel::dismissBulkProgress, accountName)
        }
    }
    bulkConfirm?.let { subscribe ->
        WorkshopBulkConfirmation(subscribe, state.idsForBulk(subscribe).size, accountName, { bulkConfirm = null }) { withDependencies ->
            bulkConfirm = null
            viewModel.startSelectionBulk(subscribe, withDependencies)
        }
    }
    state.export?.let { export ->
        WorkshopExportDialog(export, gameName, viewModel::closeExport, viewModel::exportSubscriptions, viewModel::saveExportAsPreset)
    }
    if (importOpen) {
        WorkshopImportCodeDialog({ importOpen = false }) { code ->
            try {
                val parsed = IdValidator.fromCode(code)
                if (parsed.appId != appId) {
                    ShareProblem.INVALID
                } else {
                    importOpen = false
                    presetsOpen = false
                    viewModel.openShare(parsed)
                    null
                }
            } catch (e: ShareEncodeException) {
                e.reason
            }
        }
    }
    presets.draft?.let { draft ->
        WorkshopPresetDraftDialog(
            draft, viewModel.presets::updateTitle, viewModel.presets::refreshLists, viewModel.presets::retry, viewModel.presets::cancelSave,
        )
    }
    presets.preview?.let { preview ->
        WorkshopPresetSwitchDialog(
            preview, accountName, viewModel::runPresetAction, { viewModel.presets.requestPreset(preview.preset) }, viewModel.presets::invalidateVersion,
        )
    }
}

/** The browser's list: the search, the bulk run's banner, the items and their loading, empty and error rows. */
@Composable
private fun WorkshopList(
    viewModel: WorkshopViewModel,
    searchText: String,
    onSearchText: (String) -> Unit,
    onBulk: (Boolean) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            OutlinedTextField(
                value = searchText,
                onValueChange = onSearchText,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                label = { Text(stringResource(R.string.workshop_search)) },
                leadingIcon = {
                    IconButton(onClick = { viewModel.setQuery(state.query.copy(text = searchText.trim())) }) {
                        Icon(Icons.Default.Search, contentDescription = stringResource(R.string.workshop_search))
                    }
                },
                trailingIcon = {
                    if (searchText.isNotEmpty()) {
                        IconButton(onClick = {
                            onSearchText("")
                            viewModel.setQuery(state.query.copy(text = ""))
                        }) { Icon(Icons.Default.Close, contentDescription = stringResource(R.string.workshop_clear)) }
                    }
                },
            )
        }
        item {
            FilterChip(
                selected = state.query.subscribedOnly,
                onClick = { viewModel.setQuery(state.query.copy(subscribedOnly = !state.query.subscribedOnly)) },
                label = { Text(stringResource(R.string.workshop_subscribed_only)) },
            )
        }
        item {
            // Only updated items, and the tags of the app's workshop to narrow the list by.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                    FilterChip(
                        selected = state.query.updatedOnly,
                        onClick = { viewModel.setQuery(state.query.copy(updatedOnly = !state.query.updatedOnly)) },
                        label = { Text(stringResource(R.string.updatedTab)) },
                    )
                }
                items(state.tags) { tag ->
                    val chosen = tag.value in state.query.tags
                    FilterChip(
                        selected = chosen,
                        onClick = {
                            viewModel.setQuery(state.query.copy(tags = if (chosen) state.query.tags - tag.value else state.query.tags + tag.value))
                        },
                        label = { Text(tag.label) },
                    )
                }
            }
        }
        state.bulkState?.let { bulk -> item { WorkshopBulkBanner(bulk, viewModel::showBulkProgress) } }
        if (state.selectionMode) {
            item {
                Column {
                    Text(stringResource(R.string.workshop_import_selected_count, state.selectedIds.size))
                    TextButton(onClick = { onBulk(true) }) { Text(stringResource(R.string.workshop_subscribe)) }
                    TextButton(onClick = { onBulk(false) }) { Text(stringResource(R.string.workshop_unsubscribe)) }
                    TextButton(onClick = viewModel::exportSelection) { Text(stringResource(R.string.workshop_share)) }
                    TextButton(onClick = viewModel::exitSelectionMode) { Text(stringResource(R.string.workshop_cancel)) }
                }
            }
        }
        items(state.items, key = { it.id }) { item ->
            WorkshopItemCardPublic(
                item = item,
                isSelected = state.selectionMode,
                isSubscribed = item.id in state.selectedIds,
                onSelect = { viewModel.toggleSelection(item.id) },
                onOpen = { viewModel.openItem(item) },
            )
        }
        val error = state.error
        when {
            state.loading || state.loadingMore -> item { WorkshopLoading(stringResource(R.string.workshopLoading)) }
            error != null -> item { WorkshopError(error, { if (state.hasMore) viewModel.loadMore() else viewModel.refresh() }) }
            state.items.isEmpty() -> item {
                Text(
                    stringResource(if (!state.query.hasFilter()) R.string.workshopEmpty else R.string.workshopNoMatches),
                    modifier = Modifier.padding(vertical = 24.dp),
                )
            }
            state.hasMore -> item {
                TextButton(onClick = viewModel::loadMore, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.workshopLoadMore)) }
            }
        }
    }
}

private const val WALLPAPER_ENGINE_APP_ID = 431960
