/*
 * Holds one account's Workshop preset screen in a single StateFlow and runs its suspend work on
 * the given scope, using three job slots: loadJob for listing, fetching and deleting presets,
 * saveJob for building or storing a draft, and refreshJob for the switch preview. A draft is
 * pendingCleared while subscriptions are collected or a share is validated, then holds a share,
 * then is busy while refreshLists writes it to the repository. Each preview run carries a version
 * token, and updatePreview drops results whose token is no longer current, so invalidateVersion or
 * a newer request silences an older run. Entry points that take a preset or share return early
 * when its app id differs from accountId.
 */
package steam.workshop

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionSync(
    private val accountId: Int,
    private val scope: CoroutineScope,
    private val repository: PresetStore,
    private val processing: CoroutineDispatcher,
    private val read: suspend (Int) -> WorkshopBatch,
    private val inspect: suspend (List<String>) -> List<PublishedFile>,
    private val canReadSubscriptions: () -> Boolean,
    private val onSaved: () -> Unit,
    /** The name of the account whose subscriptions are read, which the drafts and previews name. */
    private val accountName: () -> String = { "" },
) {
    private val state = MutableStateFlow(WorkshopPresetUiState())
    val uiState: StateFlow<WorkshopPresetUiState> = state.asStateFlow()

    private var loadJob: Job? = null
    private var saveJob: Job? = null
    private var refreshJob: Job? = null
    // Incremented by requestPreset and invalidateVersion; a preview run compares its token against
    // it both in updatePreview and after each inspect call resumes.
    private var version = 0L

    // Only resets the refreshed flag; library, draft and preview are left as they are.
    fun clearError() = state.update { it.copy(refreshed = false) }

    fun resetState() {
        state.update { it.copy(refreshed = true) }
        fetchList()
    }

    fun fetchList() {
        // loadJob is shared with requestLoad and delete, so starting any of the three cancels the
        // others and an older response cannot overwrite a newer list.
        loadJob?.cancel()
        state.update { it.copy(library = it.library.copy(loading = true, error = null)) }
        loadJob = scope.launch {
            try {
                val items = repository.listPresets(accountId)
                state.update { it.copy(library = ItemStatus(items = items)) }
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                state.update { it.copy(library = it.library.copy(loading = false, error = ItemValidationError.STORAGE)) }
            }
        }
    }

    fun requestLoad(preset: PresetItem) {
        // Unlike fetchList, this is ignored while a list load is running instead of cancelling it.
        if (preset.share.appId != accountId || state.value.library.loading) return
        loadJob?.cancel()
        state.update { it.copy(library = it.library.copy(loading = true, error = null)) }
        loadJob = scope.launch {
            try {
                val items = repository.fetchPresets(accountId, preset.id)
                state.update { it.copy(library = ItemStatus(items = items)) }
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                state.update { it.copy(library = it.library.copy(loading = false, error = ItemValidationError.STORAGE)) }
            }
        }
    }

    fun updateTitle(value: String) {
        val current = state.value.draft ?: return
        if (current.busy) return
        // Titles are cut to 60 characters, so a 75-character input keeps its first 60; any earlier
        // save error is cleared with the edit.
        updateItem(current.id) { it.copy(title = value.take(60), saveError = null) }
    }

    fun selectPreset(item: PresetItem) {
        // The draft starts from the stored preset with its share already set, so refreshLists can
        // store it without a collection run.
        if (item.share.appId != accountId || state.value.draft?.busy == true) return
        saveJob?.cancel()
        state.update {
            it.copy(draft = DraftState(
                presetId = item.id,
                title = item.title,
                share = item.share,
                addedCount = item.share.itemIds.size,
                accountName = accountName(),
            ))
        }
    }

    fun save(target: PresetItem? = null) {
        if (!canReadSubscriptions()) return
        val current = state.value.draft
        // Saving over a preset from another app is refused, as is replacing a draft that is being
        // written.
        if (current?.busy == true || target != null && target.share.appId != accountId) return
        saveJob?.cancel()
        // A fresh draft replaces any current one; its presetId stays null without a target and is
        // passed as such to repository.savePreset later.
        val next = DraftState(
            presetId = target?.id,
            title = target?.title.orEmpty(),
            refreshed = true,
            pendingCleared = true,
            accountName = accountName(),
        )
        state.update { it.copy(draft = next) }
        startFetch(next)
    }

    fun publish(share: WorkshopShare) {
        if (share.appId != accountId || state.value.draft?.busy == true) return
        saveJob?.cancel()
        val next = DraftState(pendingCleared = true, addedCount = share.itemIds.size, accountName = accountName())
        state.update { it.copy(draft = next) }
        saveJob = scope.launch {
            try {
                // Validation and rebuilding run on the processing dispatcher; a
                // WorkshopLimitException from them is kept as limitError rather than a general
                // error.
                val prepared = withContext(processing) {
                    IdValidator.rebuild(IdValidator.validate(share))
                }
                updateItem(next.id) {
                    it.copy(share = prepared, addedCount = prepared.itemIds.size, pendingCleared = false)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: WorkshopLimitException) {
                updateItem(next.id) { it.copy(pendingCleared = false, limitError = error.reason) }
            } catch (error: Exception) {
                updateItem(next.id) { it.copy(pendingCleared = false, error = ErrorMapper.classify(error)) }
            }
        }
    }

    fun retry() {
        val current = state.value.draft ?: return
        // Retry needs a draft whose refreshed flag is set, which only save sets among the drafts
        // built here.
        if (!current.refreshed || current.busy || !canReadSubscriptions()) return
        saveJob?.cancel()
        updateItem(current.id) { it.copy(pendingCleared = true, addedCount = 0, limitError = null, error = null) }
        startFetch(current)
    }

    fun cancelSave() {
        // While the draft is busy a repository write is in progress, so the draft and its job are
        // kept.
        if (state.value.draft?.busy == true) return
        saveJob?.cancel()
        state.update { it.copy(draft = null) }
    }

    fun requestPreset(item: PresetItem) {
        if (item.share.appId != accountId || !canReadSubscriptions()) return
        refreshJob?.cancel()
        // The token is taken before launching, so every update from this run is checked against
        // it.
        val token = ++version
        state.update { it.copy(preview = WorkshopPresetPreview(preset = item, accountName = accountName())) }
        refreshJob = scope.launch {
            try {
                val read = WorkshopItemCollector.collectSubscriptions(accountId, read) { count ->
                    updatePreview(token) { it.copy(collected = count) }
                }
                val plan = withContext(processing) {
                    WorkshopPresetSwitch(
                        name = item.title,
                        code = IdValidator.toCode(IdValidator.validate(item.share)),
                        previousIds = read.ids,
                    ).also { it.validate(accountId) }
                }
                val subscribed = read.ids.toHashSet()
                val details = read.items.mapValues { it.value.name }.toMutableMap()
                val retired = mutableListOf<String>()
                // Ids are sent to inspect at most 20 at a time; 45 ids give batches of 20, 20 and
                // 5, so three calls.
                plan.parsedPreset.ids.chunked(20).forEach { batch ->
                    val files = inspect(batch)
                    // A newer request or an invalidation makes this one obsolete.
                    if (token != version) return@launch
                    // Any returned file for another app or for an id outside this batch fails the
                    // whole preview.
                    if (files.any { it.appId != accountId || it.id !in batch }) throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
                    val seen = files.map { it.id }.toHashSet()
                    // Duplicate ids in one response also count as an invalid response.
                    if (seen.size != files.size) throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
                    val fetched = files.associateBy { it.id }
                    batch.forEach { id ->
                        val file = fetched[id]
                        if (file != null) {
                            details[id] = file.name
                            // A file whose subscribed flag is null cannot be checked, and a flag
                            // that disagrees with the collected subscriptions means they changed
                            // since collection; both abort the preview.
                            val enabled = file.subscribed ?: throw WorkshopFailureException(ErrorCode.UNCONFIRMED)
                            if (enabled != (id in subscribed)) {
                                throw WorkshopFailureException(ErrorCode.SUBSCRIPTIONS_CHANGED)
                            }
                        }
                        // An id counts as unavailable only if the account is not subscribed and
                        // inspect either did not return it or ItemChecks.isCurrent rejects it.
                        if (id !in subscribed && (file == null || !ItemChecks.isCurrent(file))) retired += id
                    }
                    // Pause between batches when the preset needs more than one request.
                    if (batch.toSet() != plan.parsedPreset.ids.toSet()) delay(350)
                }
                // Added ids are marked true and unknown previous ids false; an id without a known
                // name is shown as "#" plus the id, e.g. "#123".
                val changes = plan.addedIds.map {
                    PresetEntry(it, details[it] ?: "#$it", true)
                } + plan.unknownPreviousIds.map {
                    PresetEntry(it, details[it] ?: "#$it", false)
                }
                updatePreview(token) {
                    it.copy(loading = false, plan = plan, changes = changes, unavailableIds = retired)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: WorkshopLimitException) {
                updatePreview(token) { it.copy(loading = false, problem = error.reason) }
            } catch (error: Exception) {
                updatePreview(token) { it.copy(loading = false, failure = ErrorMapper.classify(error)) }
            }
        }
    }

    /** Deletes the preset [item]; the list then shows what remains. */
    fun delete(item: PresetItem) {
        if (item.share.appId != accountId || state.value.draft?.busy == true) return
        loadJob?.cancel()
        state.update { it.copy(library = it.library.copy(loading = true, error = null)) }
        loadJob = scope.launch {
            try {
                val items = repository.removePreset(accountId, item.id)
                state.update { it.copy(library = ItemStatus(items = items)) }
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                state.update { it.copy(library = it.library.copy(loading = false, error = ItemValidationError.STORAGE)) }
            }
        }
    }

    /** Stores [share] as a new preset (it is named first). */
    fun savePreset(share: WorkshopShare) = publish(share)

    /** Drops the confirmed switch once its run has been started. */
    fun clearPendingAction() = invalidateVersion()

    /** Closes the switch preview (another panel opened). */
    fun dismiss() = invalidateVersion()

    /** Stops the work in flight (the browser left the screen). */
    fun cancel() = reset()

    fun reset() {
        invalidateVersion()
        // Only a draft still being collected or validated is dropped; a draft holding a share
        // stays.
        if (state.value.draft?.pendingCleared == true) cancelSave()
    }

    fun invalidateVersion() {
        refreshJob?.cancel()
        version += 1
        state.update { it.copy(preview = null) }
    }

    fun refreshLists() {
        val draft = state.value.draft ?: return
        if (draft.pendingCleared || draft.busy) return
        val share = draft.share ?: return
        // Marking busy first makes the other draft actions return early until this write finishes.
        updateItem(draft.id) { it.copy(busy = true, saveError = null) }
        saveJob = scope.launch {
            try {
                val items = repository.savePreset(accountId, draft.presetId, share, draft.title)
                // Cancels a list load still in flight so it cannot replace the list the save just
                // returned.
                loadJob?.cancel()
                state.update {
                    it.copy(library = ItemStatus(items = items), draft = null, refreshed = true)
                }
                onSaved()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Validation errors keep their own code; every other failure is reported as
                // STORAGE.
                val mapped = (error as? ItemValidationException)?.error ?: ItemValidationError.STORAGE
                updateItem(draft.id) { it.copy(busy = false, saveError = mapped) }
            }
        }
    }

    private fun startFetch(draft: DraftState) {
        saveJob = scope.launch {
            try {
                val read = WorkshopItemCollector.collectSubscriptions(accountId, read) { count ->
                    updateItem(draft.id) { it.copy(addedCount = count) }
                }
                val prepared = WorkshopShare(accountId, read.ids)
                // The return value is not used; a WorkshopLimitException thrown here ends in the
                // limitError branch.
                withContext(processing) { IdValidator.validate(prepared) }
                updateItem(draft.id) {
                    it.copy(share = prepared, addedCount = prepared.itemIds.size, pendingCleared = false)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: WorkshopLimitException) {
                updateItem(draft.id) { it.copy(pendingCleared = false, limitError = error.reason) }
            } catch (error: Exception) {
                updateItem(draft.id) { it.copy(pendingCleared = false, error = ErrorMapper.classify(error)) }
            }
        }
    }

    private fun updateItem(id: String?, transform: (DraftState) -> DraftState) {
        // The transform applies only when the current draft has the given id, so a job started for
        // a replaced draft cannot write into its successor.
        state.update { current -> current.copy(draft = current.draft?.let { if (it.id == id) transform(it) else it }) }
    }

    private fun updatePreview(token: Long, transform: (WorkshopPresetPreview) -> WorkshopPresetPreview) {
        // Updates from a run whose token is outdated are discarded, and nothing happens when the
        // preview was already cleared.
        if (token == version) state.update { current -> current.copy(preview = current.preview?.let(transform)) }
    }
}
