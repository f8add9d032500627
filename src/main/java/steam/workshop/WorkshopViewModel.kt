/*
 * Drives a Workshop browser screen for one app id: a paged item list, an item detail view with
 * back history, a view of a resolved share, export of ids as a share code, and bulk subscribe runs
 * started through a bulk controller whose state is mirrored into the single state flow. Each async
 * flow (list, detail, share, export) owns a Job and a token counter; the token is bumped before a
 * launch and checked after each suspension, so stale results are dropped. Local subscription
 * changes are stamped with a rising version so data fetched earlier cannot overwrite them. Many
 * actions are refused while a bulk run, a pending subscription call, a loading export or a busy
 * preset coordinator is active, and onStart/onStop are counted so only the first start loads and
 * only the last stop cancels.
 */
package steam.workshop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import steam.ApiException
import app.account.Account
import auth.WorkshopAccessTokenVerifier
import auth.verify
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import raltatix.ru.monica.steam.workshop.SteamWorkshopTaskController
import raltatix.ru.monica.steam.workshop.WorkshopBulkController

/**
 * The default bulk controller captures the account given here; later account changes reach it only
 * through updateAccount.
 */
class WorkshopViewModel(
    private val appId: Int,
    private var account: Account?,
    private val gateway: WorkshopApi,
    private val accessTokenVerifier: WorkshopAccessTokenVerifier? = null,
    private val processingDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val bulkController: WorkshopBulkController =
        SteamWorkshopTaskController(appId, account, gateway, accessTokenVerifier),
    presetRepository: PresetRepository = DefaultPresetRepository()
) : ViewModel() {

    /**
     * List generation: reload, the refilter path in setQuery and onStop increment it, and loadPage
     * compares its captured value after every suspension. loadMore reuses the current value, so
     * any of those calls also invalidates an in-flight loadMore.
     */
    private var listToken = 0L
    private var detailToken = 0L
    /**
     * Last page merged into the list; the next request asks for listPage + 1. reload sets it to 0,
     * and setQuery treats a value above 0 as "at least one page loaded".
     */
    private var listPage = 0
    private var started = false
    /**
     * Counts onStart calls not yet matched by onStop; only the transition to 0 tears work down.
     */
    private var startCount = 0
    private var listJob: Job? = null
    private var detailJob: Job? = null
    /**
     * Global counter raised by each applySubscription and clearSubscription; openItem and loadPage
     * capture it before fetching to tell which local changes are newer than the fetched data.
     */
    private var subscriptionVersion = 0L
    private var shareJob: Job? = null
    private var shareToken = 0L
    private var exportJob: Job? = null
    private var exportToken = 0L
    private var exportCursor: Int? = null
    private var exportedCount = 0

    private val _state = MutableStateFlow(WorkshopBrowserState())
    val state: StateFlow<WorkshopBrowserState> = _state.asStateFlow()

    // Subscription changes made locally, keyed by item id, with the version they were made at.
    private val subscriptionOverrides = LinkedHashMap<String, Boolean>()
    /**
     * Unlike the overrides, a version entry survives clearSubscription, so a merge that sees a
     * newer version with no override sets subscribed to null (unknown) rather than keeping fetched
     * data.
     */
    private val subscriptionVersions = LinkedHashMap<String, Long>()

    // Items opened before the current detail item, for back navigation.
    private val detailHistory = ArrayList<WorkshopItem>()

    /**
     * The coordinator fetches subscribed pages and item batches through withSession, so it gets
     * the same renew-and-retry handling; it is gated by canUsePresets and receives the account
     * name, or an empty string without an account.
     */
    val presets: PresetCoordinator = PresetCoordinator(
        appId,
        viewModelScope,
        presetRepository,
        processingDispatcher,
        { page -> withSession { session -> gateway.fetchSubscribedPage(session, appId, page) } },
        { ids -> withSession { session -> gateway.fetchItems(session, appId, ids) } },
        { canUsePresets() },
        {},
        { account?.name.orEmpty() },
    )

    init {
        // Runs for the ViewModel's lifetime; some guards read this mirrored bulkState while others
        // read bulkController.state.value directly.
        viewModelScope.launch {
            bulkController.state.collect { status ->
                _state.update { it.copy(bulkState = status) }
            }
        }
    }

    /**
     * Runs [block] with the current account, refreshing the session first and once more
     * if the call fails with a login error.
     */
    private suspend fun <T> withSession(block: suspend (Account) -> T): T {
        // Without an account no call is made at all; the caller sees a LOGIN WorkshopException.
        val current = account ?: throw WorkshopException(WorkshopError.LOGIN)
        // A null result from the verifier here falls back to the current account, unlike the retry
        // path, where null means LOGIN.
        val verified = accessTokenVerifier?.verify(current, false) ?: current
        // The verifier may hand back a refreshed account, but it must still be the same identity
        // (id and name); otherwise the call fails as LOGIN instead of running under another user.
        if (verified.id != current.id || verified.name != current.name) {
            throw WorkshopException(WorkshopError.LOGIN)
        }
        account = verified
        return try {
            block(verified)
        } catch (e: ApiException) {
            val verifier = accessTokenVerifier
            // Only an ApiException classified as LOGIN, and only when a verifier exists, triggers
            // one renewal with the flag set to true. Every other ApiException is rethrown
            // unchanged.
            if (errorCodeOf(e) != WorkshopError.LOGIN || verifier == null) throw e
            val renewed = verifier.verify(verified, true) ?: throw WorkshopException(WorkshopError.LOGIN)
            if (renewed.id != current.id || renewed.name != current.name) {
                throw WorkshopException(WorkshopError.LOGIN)
            }
            account = renewed
            // Second attempt; if it fails again, the exception propagates with no further retry.
            block(renewed)
        }
    }

    /**
     * Shared by exportPreset and exportSelection: it encodes the given ids into a share code off
     * the main thread and publishes the code plus the share in export state.
     */
    private fun exportIds(ids: List<String>) {
        val export = state.value.export
        // Export, bulk and preset work exclude each other; a call made while any of them is busy
        // is silently dropped.
        if (export != null && export.loading) return
        val bulk = bulkController.state.value
        if (bulk != null && bulk.isRunning) return
        if (presets.uiState.value.isBusy) return
        // closeExport and onStop bump exportToken, so an encode finishing after them is discarded.
        val token = ++exportToken
        _state.update { it.copy(export = ShareExportState(count = ids.size)) }
        exportJob = viewModelScope.launch {
            try {
                val code = withContext(processingDispatcher) {
                    WorkshopShareCodec.encode(WorkshopShare(appId, ids))
                }
                // Checked after the dispatcher switch because closeExport or a newer export may
                // have run meanwhile.
                if (token != exportToken) return@launch
                _state.update {
                    it.copy(
                        export = ShareExportState(
                            loading = false,
                            count = ids.size,
                            code = code,
                            share = WorkshopShare(appId, ids)
                        )
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: ShareEncodeException) {
                if (token == exportToken) {
                    // A size or limit failure replaces the whole export state, so the shown count
                    // falls back to the ShareExportState default.
                    _state.update { it.copy(export = ShareExportState(loading = false, limitError = e.reason)) }
                }
            }
        }
    }

    /**
     * Fetches pages starting at listPage + 1 and merges each into state. With reset, the first
     * page replaces the list; later pages, and any auto-paged follow-ups, append. The loop runs
     * once unless auto paging continues it.
     */
    private suspend fun loadPage(token: Long, reset: Boolean) {
        val query = state.value.query
        // True only for the first page of a reset, so an old list kept visible by refresh is
        // swapped out in one step.
        var replaceItems = reset
        try {
            while (true) {
                val page = listPage + 1
                // Captured before the request: any local subscription change with a version above
                // this is newer than the server data about to arrive.
                val startVersion = subscriptionVersion
                val result = if (query.subscribedOnly) {
                    // Subscribed-only queries need a session; other queries go out with a null
                    // session.
                    withSession { session -> gateway.queryFiles(session, appId, query, page) }
                } else {
                    gateway.queryFiles(null, appId, query, page)
                }
                if (token != listToken) return
                // A page number that differs from the one requested is treated as a bad response
                // and lands in the catch below as an error.
                if (result.page != page) throw WorkshopException(WorkshopError.INVALID_RESPONSE)
                var merged: List<WorkshopItem>
                // Merge again if the list or local subscriptions changed while merging.
                while (true) {
                    // Copies are taken because the override maps and the item list are changed on
                    // the main thread while the merge runs on processingDispatcher.
                    val currentItems = state.value.items
                    val version = subscriptionVersion
                    val versions = subscriptionVersions.toMap()
                    val overrides = subscriptionOverrides.toMap()
                    merged = withContext(processingDispatcher) {
                        val pageItems = result.items.map { item ->
                            if ((versions[item.id] ?: 0L) > startVersion) {
                                item.copy(subscribed = overrides[item.id])
                            } else {
                                item
                            }
                        }.filterNot { query.subscribedOnly && it.subscribed == false }
                        // distinctBy keeps the first occurrence, so an item already in the list
                        // wins over a duplicate on the new page.
                        if (replaceItems) pageItems else (currentItems + pageItems).distinctBy { it.id }
                    }
                    if (token != listToken) return
                    // Identity comparison: any state update that replaced the items list (for
                    // example applySubscription) forces another merge against the new list.
                    if (version == subscriptionVersion && state.value.items === currentItems) break
                }
                listPage = page
                _state.update { s ->
                    s.copy(
                        items = merged,
                        tags = result.tags.ifEmpty { s.tags },
                        loading = false,
                        loadingMore = false,
                        hasMore = result.hasMore,
                        totalCount = result.total,
                        loadedCount = (if (replaceItems) 0 else s.loadedCount) + result.items.size,
                        error = null
                    )
                }
                replaceItems = false
                // When auto paging applies and the server reports more, the loop waits 350 ms with
                // loadingMore shown, rechecks the token, then fetches the next page.
                if (needsAutoPaging(query) && result.hasMore) {
                    _state.update { it.copy(loadingMore = true) }
                    delay(350L)
                    if (token != listToken) return
                    continue
                }
                return
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (token == listToken) {
                _state.update { it.copy(loading = false, loadingMore = false, error = errorCodeOf(e)) }
            }
        }
    }

    /**
     * Cancels the running list job, starts a new generation from page 0 and launches a reset load.
     * With clearItems false, the old items stay visible until the first page replaces them.
     */
    private fun reload(clearItems: Boolean, queryChanged: Boolean) {
        listJob?.cancel()
        val token = ++listToken
        listPage = 0
        _state.update { s ->
            s.copy(
                items = if (clearItems) emptyList() else s.items,
                loading = true,
                loadingMore = false,
                hasMore = false,
                totalCount = if (clearItems) 0 else s.totalCount,
                loadedCount = 0,
                error = null
            )
        }
        listJob = viewModelScope.launch {
            if (queryChanged) _state.update { it.copy(tags = emptyList()) }
            loadPage(token, true)
        }
    }

    /**
     * Gate given to the preset coordinator: true only with no running bulk, no pending
     * subscription call and no loading export.
     */
    private fun canUsePresets(): Boolean {
        val bulk = bulkController.state.value
        if ((bulk == null || !bulk.isRunning) && state.value.pendingIds.isEmpty()) {
            val export = state.value.export
            if (export == null || !export.loading) return true
        }
        return false
    }

    /**
     * Called after a successful server change: it records the override at a new version and then
     * patches every place the item appears, namely the list, the detail and the share entries.
     */
    private fun applySubscription(item: WorkshopItem, subscribed: Boolean) {
        subscriptionOverrides[item.id] = subscribed
        subscriptionVersions[item.id] = ++subscriptionVersion
        val updated = item.copy(subscribed = subscribed)
        _state.update { s ->
            val selected = s.selectedItem?.let { if (it.id == item.id) updated else it }
            val items = s.items
                .map { if (it.id == item.id) updated else it }
                .filterNot { s.query.subscribedOnly && it.subscribed == false }
            val share = s.share?.let { view ->
                val entries = view.entries.map {
                    if (it.id == item.id) it.copy(item = updated, loaded = true) else it
                }
                // Subscribing removes the item from the share's pending selection since it no
                // longer needs a bulk run; unsubscribing leaves that selection as is.
                val selectedIds = if (subscribed) view.selectedIds - item.id else view.selectedIds
                view.copy(entries = entries, selectedIds = selectedIds)
            }
            s.copy(
                items = items,
                selectedItem = selected,
                selectedIds = s.selectedIds - item.id,
                share = share
            )
        }
    }

    /**
     * Used after a failed subscription call. The override is removed but the version still rises,
     * so a list page fetched before this point marks the item unknown (null) rather than trusting
     * stale server data.
     */
    private fun clearSubscription(id: String) {
        subscriptionOverrides.remove(id)
        subscriptionVersions[id] = ++subscriptionVersion
        _state.update { s ->
            val selected = s.selectedItem?.let { if (it.id == id) it.copy(subscribed = null) else it }
            val items = s.items.map { if (it.id == id) it.copy(subscribed = null) else it }
            val share = s.share?.let { view ->
                view.copy(entries = view.entries.map {
                    if (it.id == id) it.copy(item = it.item?.copy(subscribed = null)) else it
                })
            }
            s.copy(items = items, selectedItem = selected, share = share)
        }
    }

    /**
     * Closes the share, invalidates any detail load and drops back history and list selection in
     * one state update.
     */
    private fun closeDetailAndShare() {
        closeShare()
        detailJob?.cancel()
        detailToken++
        detailHistory.clear()
        _state.update {
            it.copy(selectedItem = null, detailLoading = false, selectionMode = false, selectedIds = emptySet())
        }
    }

    /**
     * De-duplicates first, so ["a", "a", "b"] counts as 2. Lists of 0 ids, of more than 5000 ids,
     * or containing any id that WorkshopIds rejects are ignored without feedback.
     */
    private fun startBulk(ids: List<String>, subscribe: Boolean, extra: Boolean) {
        val unique = ids.distinct()
        val size = unique.size
        if (size < 1 || size > 5000) return
        if (unique.any { !WorkshopIds.isValid(it) }) return
        val bulk = state.value.bulkState
        // Same mutual exclusion as the other actions: no running bulk, no pending subscription
        // call, no loading export and no busy presets.
        if ((bulk == null || !bulk.isRunning) && state.value.pendingIds.isEmpty()) {
            val export = state.value.export
            if ((export == null || !export.loading) && !presets.uiState.value.isBusy) {
                showBulkProgress()
                bulkController.start(unique, subscribe, extra)
            }
        }
    }

    /**
     * Needs a confirmed pending action that carries a bulk request. The pending action is cleared
     * before the run starts, so the same confirmation cannot start it twice.
     */
    fun runPresetAction() {
        val action = presets.uiState.value.pendingAction?.takeIf { it.isConfirmed } ?: return
        val bulk = bulkController.state.value
        if ((bulk == null || !bulk.isRunning) && state.value.pendingIds.isEmpty()) {
            val export = state.value.export
            if (export == null || !export.loading) {
                val request = action.bulkRequest ?: return
                presets.clearPendingAction()
                showBulkProgress()
                bulkController.runPreset(request)
            }
        }
    }

    fun enterSelectionMode() {
        _state.update { it.copy(selectionMode = true) }
    }

    /**
     * With history, the previous item is reopened and refetched; openItem does not push, so each
     * call pops one level until the history is empty and the detail closes.
     */
    fun closeDetail() {
        if (detailHistory.isNotEmpty()) {
            openItem(detailHistory.removeAt(detailHistory.lastIndex))
            return
        }
        detailJob?.cancel()
        detailToken++
        _state.update { it.copy(selectedItem = null, detailLoading = false, detailError = null) }
    }

    fun closeShare() {
        shareJob?.cancel()
        shareToken++
        _state.update { it.copy(share = null) }
    }

    /**
     * The progress view is always hidden, but the controller is dismissed only when no run is
     * active, so a running bulk keeps going in the background.
     */
    fun dismissBulkProgress() {
        _state.update { it.copy(showBulkProgress = false) }
        val bulk = bulkController.state.value
        if (bulk == null || !bulk.isRunning) {
            bulkController.dismiss()
        }
    }

    fun closeExport() {
        exportJob?.cancel()
        // Bumping the token also drops an encode or fetch already past its cancellation point.
        exportToken++
        _state.update { it.copy(export = null) }
    }

    fun exitSelectionMode() {
        _state.update { it.copy(selectionMode = false, selectedIds = emptySet()) }
    }

    fun exportPreset(preset: WorkshopPreset) {
        // Presets for another app are ignored.
        if (preset.share.appId == appId) {
            exportIds(preset.share.ids)
        }
    }

    fun exportSelection() {
        exportIds(state.value.selectedIds.toList())
    }

    /**
     * Pages through the account's subscriptions via collectSubscribedIds, reporting progress into
     * export.count, then encodes all ids into one share code.
     */
    fun exportSubscriptions() {
        val export = state.value.export
        if (export != null && export.loading) return
        val bulk = bulkController.state.value
        if ((bulk == null || !bulk.isRunning) && state.value.pendingIds.isEmpty() && !presets.uiState.value.isBusy) {
            val token = ++exportToken
            _state.update { it.copy(export = ShareExportState()) }
            exportJob = viewModelScope.launch {
                try {
                    val result = collectSubscribedIds(
                        appId,
                        { cursor ->
                            exportCursor = cursor
                            withSession { session -> gateway.fetchSubscriptions(session, appId, cursor) }
                        },
                        { count ->
                            if (token == exportToken) {
                                exportedCount = count
                                _state.update { s -> s.copy(export = s.export?.copy(count = exportedCount)) }
                            }
                        }
                    )
                    val share = WorkshopShare(appId, result.ids)
                    val code = withContext(processingDispatcher) { WorkshopShareCodec.encode(share) }
                    // Checked only after the encode; earlier staleness is covered by the
                    // progress-callback check and by cancellation.
                    if (token != exportToken) return@launch
                    _state.update {
                        it.copy(
                            export = ShareExportState(
                                loading = false,
                                count = share.ids.size,
                                code = code,
                                share = share
                            )
                        )
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ShareEncodeException) {
                    if (token == exportToken) {
                        _state.update { it.copy(export = ShareExportState(loading = false, limitError = e.reason)) }
                    }
                } catch (e: Exception) {
                    if (token == exportToken) {
                        _state.update { it.copy(export = ShareExportState(loading = false, error = errorCodeOf(e))) }
                    }
                }
            }
        }
    }

    /**
     * Appends the next page under the current generation without bumping the token. loadingMore is
     * set before the launch, so repeated calls are ignored until the page arrives or fails.
     */
    fun loadMore() {
        if (!state.value.loading && !state.value.loadingMore && state.value.hasMore) {
            val token = listToken
            _state.update { it.copy(loadingMore = true, error = null) }
            listJob = viewModelScope.launch {
                loadPage(token, false)
            }
        }
    }

    fun startSelectionBulk(subscribe: Boolean, extra: Boolean) {
        startBulk(state.value.idsForBulk(subscribe), subscribe, extra)
    }

    /**
     * Items of another app are ignored. Opening a new item cancels the previous detail load, and
     * its results are dropped through detailToken.
     */
    fun openItem(item: WorkshopItem) {
        if (item.appId != appId) return
        detailJob?.cancel()
        val token = ++detailToken
        // Captured to detect subscription changes made while the details are in flight.
        val version = subscriptionVersion
        _state.update {
            it.copy(
                selectedItem = item,
                detailLoading = true,
                detailError = null,
                actionError = null,
                actionApplied = false
            )
        }
        detailJob = viewModelScope.launch {
            try {
                // Without an account the public item data is fetched; with one, the detail call
                // runs inside withSession.
                val loaded = if (account == null) {
                    gateway.fetchItem(appId, item.id)
                } else {
                    withSession { session -> gateway.fetchItemDetails(session, appId, item.id) }
                }
                if (token == detailToken) {
                    _state.update { s ->
                        // Keep a subscription change made while the details were loading.
                        val updated = if ((subscriptionVersions[item.id] ?: 0L) > version) {
                            loaded.copy(subscribed = subscriptionOverrides[item.id])
                        } else {
                            loaded
                        }
                        s.copy(
                            items = s.items.map { if (it.id == updated.id) updated else it },
                            selectedItem = updated,
                            detailLoading = false
                        )
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // With an account, a failed detail call falls back to the public fetch, so at
                // least the item is shown; subscribed is set to null because public data does not
                // tell it. Without an account the first call was already public, so no retry is
                // made.
                val fallback = if (account == null) {
                    null
                } else {
                    try {
                        gateway.fetchItem(appId, item.id)
                            .takeIf { it.id == item.id && it.appId == appId }
                            ?.copy(subscribed = null)
                    } catch (cancel: CancellationException) {
                        throw cancel
                    } catch (ignored: Exception) {
                        null
                    }
                }
                if (token == detailToken) {
                    _state.update { s ->
                        s.copy(
                            selectedItem = fallback ?: s.selectedItem,
                            detailLoading = false,
                            detailError = errorCodeOf(e)
                        )
                    }
                }
            }
        }
    }

    /**
     * Works only while a detail is open; the current item is pushed to history so closeDetail can
     * return to it. Reopening the same item, or one from another app, does nothing.
     */
    fun openRelatedItem(item: WorkshopItem) {
        val current = state.value.selectedItem ?: return
        if (current.id != item.id && item.appId == appId) {
            detailHistory.add(current)
            openItem(item)
        }
    }

    /**
     * Refused for another app or during a running bulk. The preset UI, any detail and the list
     * selection are closed before the share entries are resolved.
     */
    fun openShare(share: WorkshopShare, keepSelection: Boolean = false) {
        if (share.appId != appId) return
        val bulk = state.value.bulkState
        if (bulk != null && bulk.isRunning) return
        presets.dismiss()
        shareJob?.cancel()
        val token = ++shareToken
        // The previous selection survives only for a reload of an identical share; otherwise every
        // id in the share starts selected.
        val keptSelection = state.value.share
            ?.takeIf { keepSelection && it.share == share }
            ?.selectedIds
        detailJob?.cancel()
        detailToken++
        detailHistory.clear()
        _state.update {
            it.copy(
                selectedItem = null,
                detailLoading = false,
                selectionMode = false,
                selectedIds = emptySet(),
                share = ShareViewState(share = share, selectedIds = keptSelection ?: share.ids.toSet())
            )
        }
        shareJob = viewModelScope.launch {
            try {
                // Resolving requires an account; without one, the share shows a LOGIN error.
                val entries = withSession { session -> gateway.resolveShare(session, share) }
                if (token == shareToken) {
                    _state.update { s -> s.copy(share = s.share?.copy(entries = entries, loading = false)) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (token == shareToken) {
                    _state.update { s -> s.copy(share = s.share?.copy(loading = false, error = errorCodeOf(e))) }
                }
            }
        }
    }

    /**
     * Identical queries are ignored; any real change clears the list selection first.
     */
    fun setQuery(query: WorkshopQuery) {
        if (query == state.value.query) return
        _state.update { it.copy(selectionMode = false, selectedIds = emptySet()) }
        val current = state.value
        // A fully loaded subscribed list with the same text and sort is filtered again without a new request.
        if (query.subscribedOnly && current.query.subscribedOnly && query.text == current.query.text &&
            query.sort == current.query.sort && !current.loading && !current.loadingMore && !current.hasMore &&
            current.error == null && listPage > 0
        ) {
            listJob?.cancel()
            val token = ++listToken
            _state.update { it.copy(query = query, loading = true) }
            listJob = viewModelScope.launch {
                val filtered = withContext(processingDispatcher) {
                    // Drops only items known to be unsubscribed, for example ones turned off since
                    // the list was loaded; unknown (null) items stay.
                    state.value.items.filter { it.subscribed != false }
                }
                if (token == listToken) {
                    _state.update { it.copy(items = filtered, loading = false) }
                }
            }
            return
        }
        // Computed before the query is stored, because reload clears tags only when the text
        // changed.
        val textChanged = query.text != state.value.query.text
        _state.update { it.copy(query = query) }
        reload(true, textChanged)
    }

    /**
     * Keeps the current items visible until the first page arrives.
     */
    fun refresh() {
        reload(false, false)
    }

    fun resumeBulk() {
        if (state.value.pendingIds.isEmpty()) {
            val export = state.value.export
            if ((export == null || !export.loading) && !presets.uiState.value.isBusy) {
                val bulk = bulkController.state.value
                // Only resumes when the controller reports a resumable run; otherwise the call
                // does nothing.
                if (bulk != null && bulk.canResume) {
                    showBulkProgress()
                    bulkController.resume()
                }
            }
        }
    }

    fun reloadShare() {
        val share = state.value.share
        if (share != null) {
            // Reopens with the current selection kept, since it is the same share.
            openShare(share.share, true)
        }
    }

    fun saveExportAsPreset() {
        val share = state.value.export?.share ?: return
        // The export is closed first, so the code view is gone when the preset flow starts.
        closeExport()
        presets.savePreset(share)
    }

    fun saveShareAsPreset() {
        val share = state.value.share ?: return
        presets.savePreset(share.share)
    }

    /**
     * Ignored while entries load or a bulk runs; selecting all uses allIds of the share view.
     */
    fun setAllShareSelected(selected: Boolean) {
        val share = state.value.share ?: return
        if (!share.loading) {
            val bulk = state.value.bulkState
            if (bulk == null || !bulk.isRunning) {
                _state.update {
                    it.copy(share = share.copy(selectedIds = if (selected) share.allIds else emptySet()))
                }
            }
        }
    }

    fun selectAll() {
        val bulk = state.value.bulkState
        if (bulk == null || !bulk.isRunning) {
            _state.update { s ->
                s.copy(selectionMode = true, selectedIds = s.items.mapTo(LinkedHashSet()) { it.id })
            }
        }
    }

    fun showBulkProgress() {
        _state.update { it.copy(showBulkProgress = true) }
    }

    fun closeOverlays() {
        closeDetailAndShare()
        presets.reset()
    }

    /**
     * Every call is counted, but only the first since the last full stop reloads the list and
     * restarts the detail and share loads that onStop cut off.
     */
    fun onStart() {
        startCount++
        if (started) return
        started = true
        refresh()
        val selected = state.value.selectedItem
        if (selected != null) {
            openItem(selected)
        }
        val share = state.value.share
        if (share != null) {
            openShare(share.share, true)
        }
    }

    fun onStop() {
        // Clamped so an extra onStop cannot drive the count negative and block the next start.
        startCount = (startCount - 1).coerceAtLeast(0)
        if (startCount > 0) return
        started = false
        listJob?.cancel()
        detailJob?.cancel()
        // onStop does not stop the bulk controller; only list, detail, share, export and preset
        // work is cancelled.
        shareJob?.cancel()
        shareToken++
        closeExport()
        presets.cancel()
        // Token bumps make results that slip past cancellation arrive stale and be ignored.
        listToken++
        detailToken++
        _state.update { s ->
            s.copy(
                loading = false,
                loadingMore = false,
                detailLoading = false,
                share = s.share?.copy(loading = false)
            )
        }
    }

    fun stopBulk() {
        bulkController.stop()
    }

    /**
     * Acts only on the open item, and only when its details loaded without error and its
     * subscription state is known. Requesting the state it already has does nothing.
     */
    fun setSubscribed(subscribed: Boolean, withDependencies: Boolean) {
        val bulk = bulkController.state.value
        if (bulk == null || !bulk.isRunning) {
            val export = state.value.export
            if ((export == null || !export.loading) && !presets.uiState.value.isBusy) {
                val item = state.value.selectedItem ?: return
                if (item.id !in state.value.pendingIds && !state.value.detailLoading &&
                    state.value.detailError == null && item.subscribed != null
                ) {
                    if (subscribed == item.subscribed) return
                    _state.update {
                        // pendingIds blocks repeat taps on this item and, while not empty, blocks
                        // bulk runs, presets and subscription exports.
                        it.copy(pendingIds = it.pendingIds + item.id, actionError = null, actionApplied = false)
                    }
                    // This job is not stored, so onStop and the close methods do not cancel it.
                    viewModelScope.launch {
                        try {
                            withSession { session ->
                                gateway.setSubscribed(session, appId, item.id, subscribed, withDependencies)
                            }
                            applySubscription(item, subscribed)
                            // actionApplied is set only if the same item is still open when the
                            // call completes.
                            _state.update { s -> s.copy(actionApplied = s.selectedItem?.id == item.id) }
                            // A subscribed-only list is reloaded so the server order and counts
                            // reflect the change.
                            if (started && state.value.query.subscribedOnly) {
                                refresh()
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // After a failure the real state is unknown, so the item is marked
                            // null everywhere and the error is shown only if it is still open.
                            clearSubscription(item.id)
                            _state.update { s ->
                                val selected = s.selectedItem
                                s.copy(
                                    selectedItem = selected?.let {
                                        if (it.id == item.id) it.copy(subscribed = null) else it
                                    },
                                    actionError = if (selected?.id == item.id) errorCodeOf(e) else s.actionError
                                )
                            }
                        } finally {
                            // Runs on success, failure and cancellation alike, so the item never
                            // stays locked.
                            _state.update { it.copy(pendingIds = it.pendingIds - item.id) }
                        }
                    }
                }
                return
            }
        }
    }

    fun startShareBulk(all: Boolean, extra: Boolean) {
        val share = state.value.share ?: return
        if (!share.loading && share.error == null) {
            // Always subscribes. The selection is intersected with allIds so ids that are not
            // among the resolved ids are never sent.
            startBulk((if (all) share.allIds else share.selectedIds intersect share.allIds).toList(), true, extra)
        }
    }

    fun toggleShareItem(id: String) {
        val share = state.value.share ?: return
        if (!share.loading && id in share.allIds) {
            val bulk = state.value.bulkState
            if (bulk == null || !bulk.isRunning) {
                _state.update {
                    it.copy(
                        share = share.copy(
                            selectedIds = if (id in share.selectedIds) share.selectedIds - id else share.selectedIds + id
                        )
                    )
                }
            }
        }
    }

    fun toggleSelection(id: String) {
        val bulk = state.value.bulkState
        if (bulk == null || !bulk.isRunning) {
            // Ids not in the current list are ignored, and the first toggle also enters selection
            // mode.
            if (state.value.items.none { it.id == id }) return
            _state.update { s ->
                s.copy(
                    selectionMode = true,
                    selectedIds = if (id in s.selectedIds) s.selectedIds - id else s.selectedIds + id
                )
            }
        }
    }

    /**
     * Only a token or email refresh for the same signed-in identity is applied; sign-out (null), a
     * different account, or no current account are ignored here.
     */
    fun updateAccount(next: Account?) {
        val current = account ?: return
        if (next != null && next.id == current.id && next.name == current.name) {
            if (next.email == current.email && next.token == current.token) return
            account = next
            bulkController.updateAccount(next)
            // Earlier LOGIN failures are retried with the new credentials; the detail retry is
            // skipped while a subscription call is pending.
            if (state.value.error == WorkshopError.LOGIN) {
                refresh()
            }
            if (state.value.detailError == WorkshopError.LOGIN && state.value.pendingIds.isEmpty()) {
                val selected = state.value.selectedItem
                if (selected != null) {
                    openItem(selected)
                }
            }
        }
    }
}
