/*
 * Backs a chat screen with two independent flows that share one observable state: a per-account
 * catalog of emoticons, stickers and effects, and a single pending attachment that is fetched from
 * a URI and then uploaded. select() starts a catalog load that first shows cached data when it
 * can, then replaces it with a network result and writes that result back to the cache.
 * loadFromUri() prepares the attachment, and loadDetails() sends it to the current CatalogFilter,
 * retrying once with a refreshed session. Each coroutine checks on completion whether it is still
 * current, using requestId for catalog loads and generation plus the selected account and filter
 * for attachment work, so late results are dropped instead of overwriting newer state.
 */
package steam.cache

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.Account
import app.attachment.AttachmentGateway
import app.attachment.CatalogCache
import app.attachment.ChatMediaParser
import app.attachment.EntryStore
import app.attachment.UploadException
import app.chat2.CatalogFilter
import app.chat2.ItemFactory
import app.chat2.MessageSource
import app.chat2.PendingAttachment
import app.chat2.RichMediaCatalog
import session.ChatEventSink
import session.ensureSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import raltatix.ru.monica.steam.data.SteamSessionRepository

class CatalogPageCache(
    private val catalogGateway: ItemFactory,
    private val attachmentGateway: MessageSource,
    private val sessionSource: ChatEventSink? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val nowMillis: () -> Long = System::currentTimeMillis,
    private val cacheListener: EntryStore? = null,
) : ViewModel() {
    /**
     * Every method writes UI state here, and observers see it only through the read-only uiState.
     */
    private val state = MutableStateFlow(RichMediaUiState())
    val uiState: StateFlow<RichMediaUiState> = state.asStateFlow()

    private var selected: Account? = null
    private var filter: CatalogFilter? = null
    /**
     * Bumped on every select() and refresh(); a catalog load keeps the value it was issued with
     * and discards its result once this moves on. For example, select(A) issues 1 and select(B)
     * issues 2, so A's late result fails isSelectionCurrent(A, 1).
     */
    private var requestId = 0L
    private var loadJob: Job? = null
    /**
     * True once the catalog on screen came from the cache or a network load for the current
     * selection; it decides whether the cache is read again and whether a failed load is reported.
     */
    private var fromCache = false
    /**
     * Token for attachment fetch, upload and progress updates; cancelJobs() and loadFromUri()
     * advance it so stale coroutines and callbacks ignore their results.
     */
    private var generation = 0L
    private var searchJob: Job? = null
    private var detailJob: Job? = null

    /**
     * When AttachmentHelper treats the new account as the same one, only the reference is swapped
     * and no load or reset happens. Otherwise the attachment work is cancelled, the state is
     * rebuilt around any catalog already available, and a fresh load starts.
     */
    fun select(account: Account?) {
        if (AttachmentHelper.isSameAttachment(selected, account)) {
            selected = account
            return
        }
        // Reuses the catalog already on screen when only the account object changed but its id
        // matched and data was loaded; otherwise it asks the cache without suspending.
        val prefetched = account?.let { requested ->
            if (AttachmentHelper.isSameAttachmentId(selected, requested) && fromCache) {
                val value = state.value
                RichMediaCatalog(value.emoticons, value.stickers, value.effects)
            } else {
                cacheListener?.peek(requested)
            }
        }
        // Jobs are cancelled before selected changes, so nothing still running can pass its
        // currency check against the new account.
        cancelJobs()
        loadJob?.cancel()
        selected = account
        requestId += 1
        fromCache = prefetched != null
        // Replaces the whole state rather than copying it, so the old account's attachment and
        // failure fields do not carry over.
        state.value = RichMediaUiState(
            emoticons = prefetched?.emoticons.orEmpty(),
            stickers = prefetched?.stickers.orEmpty(),
            effects = prefetched?.effects.orEmpty(),
            catalogLoading = account != null,
        )
        if (account != null) launchLoad(account, requestId)
    }

    /**
     * Does nothing without a selection or while a load is running, so repeated taps cannot stack
     * loads.
     */
    fun refresh() {
        val account = selected ?: return
        if (loadJob?.isActive == true) return
        requestId += 1
        state.update { it.copy(catalogLoading = true, catalogFailure = false) }
        launchLoad(account, requestId)
    }

    /**
     * Runs on viewModelScope, with blocking work on ioDispatcher: an optional cache read, then the
     * network fetch, then a cache write. Errors from the reads become null results, so they never
     * throw out of the coroutine.
     */
    private fun launchLoad(account: Account, issuedRequest: Long) {
        loadJob = viewModelScope.launch {
            // The cache is read only when nothing loaded is on screen yet, since a prefetched or
            // earlier result already covers it.
            if (!fromCache) {
                val seed = runSuspendCatching {
                    withContext(ioDispatcher) {
                        cacheListener?.get(account)
                    }
                }.getOrNull()
                if (!isSelectionCurrent(account, issuedRequest)) return@launch
                // bootstrapped keeps catalogLoading true, so the spinner stays up while the
                // network fetch still runs.
                if (seed != null) applyResult(seed, bootstrapped = true)
            }
            val result = runSuspendCatching {
                withContext(ioDispatcher) {
                    catalogGateway.create(sessionSource.ensureSession(account))
                }
            }.getOrNull()
            if (!isSelectionCurrent(account, issuedRequest)) return@launch
            // A failed fetch shows an error only when nothing was ever displayed; cached data
            // stays visible without a failure flag.
            if (result == null) {
                state.update { it.copy(catalogLoading = false, catalogFailure = !fromCache) }
            } else {
                applyResult(result, bootstrapped = false)
                // The result is already on screen, so a failed cache write is ignored.
                runSuspendCatching {
                    withContext(ioDispatcher) { cacheListener?.put(account, result) }
                }
            }
        }
    }

    /**
     * Marks the selection as having data, which later makes a network failure silent and lets
     * select() reuse this catalog.
     */
    private fun applyResult(result: RichMediaCatalog, bootstrapped: Boolean) {
        fromCache = true
        state.update {
            it.copy(
                emoticons = result.emoticons,
                stickers = result.stickers,
                effects = result.effects,
                catalogLoading = bootstrapped,
                catalogFailure = false,
            )
        }
    }

    /**
     * Ignored for blank input or during an upload, which would otherwise lose the attachment being
     * sent. It advances generation itself and cancels only the previous fetch.
     */
    fun loadFromUri(rawUri: String) {
        if (rawUri.isBlank() || state.value.attachmentUploading) return
        searchJob?.cancel()
        val id = generation + 1
        generation = id
        state.update {
            it.copy(
                pendingAttachment = null,
                attachmentSpoiler = false,
                attachmentPreparing = true,
                uploadProgress = 0f,
                attachmentFailure = null,
            )
        }
        searchJob = viewModelScope.launch {
            val fetched = runSuspendCatching {
                withContext(ioDispatcher) {
                    attachmentGateway.fetch(rawUri)
                }
            }
            // A newer fetch or a reset advanced generation meanwhile, so this result belongs to an
            // abandoned request.
            if (id != generation) return@launch
            val result = fetched.getOrNull() as PendingAttachment?
            val failure = fetched.exceptionOrNull()
            if (failure == null) {
                state.update {
                    it.copy(
                        pendingAttachment = result,
                        attachmentPreparing = false,
                        attachmentFailure = null,
                    )
                }
            } else {
                state.update {
                    it.copy(
                        pendingAttachment = null,
                        attachmentPreparing = false,
                        attachmentFailure = AttachmentHelper.toUserMessage(failure),
                    )
                }
            }
        }
    }

    /**
     * An unchanged filter keeps the pending attachment; any real change discards it and cancels
     * attachment work, because it was prepared for another target.
     */
    private fun setFilter(newFilter: CatalogFilter?) {
        if (filter == newFilter) return
        filter = newFilter
        resetState()
    }

    /**
     * Both values must be non-blank: ("u", "") yields a null filter, which makes loadDetails()
     * return early.
     */
    fun setCredentials(user: String?, token: String?) {
        setFilter(
            if (user.isNullOrBlank() || token.isNullOrBlank()) null
            else CatalogFilter.Credentials(user, token)
        )
    }

    fun setSearch(query: String?) {
        setFilter(
            query
                ?.takeIf { it.isNotBlank() }
                ?.let { CatalogFilter.Search(it) }
        )
    }

    /**
     * Sets the spoiler flag sent with the attachment, but not during an upload, since
     * loadDetails() has already captured its value.
     */
    fun setRefreshing(value: Boolean) {
        if (state.value.attachmentUploading) return
        state.value = state.value.copy(attachmentSpoiler = value)
    }

    /**
     * Needs a selection, a filter and a pending attachment, and no upload may be in progress. The
     * spoiler flag and generation are captured up front, so later changes do not affect this send.
     */
    fun loadDetails() {
        val account = selected ?: return
        val current = filter ?: return
        if (state.value.attachmentUploading) return
        val attachment = state.value.pendingAttachment ?: return
        val spoiler = state.value.attachmentSpoiler
        val issuedGeneration = generation
        state.update {
            it.copy(
                attachmentUploading = true,
                uploadProgress = 0f,
                attachmentFailure = null,
            )
        }
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            val sent = runSuspendCatching {
                withContext(ioDispatcher) {
                    uploadWithSession(account, current, attachment, spoiler, issuedGeneration)
                }
            }
            // The result is dropped if the generation, account or filter changed while sending,
            // for instance after a reset or a new selection.
            if (!isUploadCurrent(issuedGeneration, account, current)) return@launch
            val failure = sent.exceptionOrNull()
            if (failure == null) {
                state.update {
                    it.copy(
                        pendingAttachment = null,
                        attachmentSpoiler = false,
                        attachmentUploading = false,
                        uploadProgress = 0f,
                        attachmentFailure = null,
                        uploadCompletedAt = nowMillis(),
                    )
                }
            } else {
                // On failure the pending attachment is kept, so the user can send it again without
                // fetching it anew.
                state.update {
                    it.copy(
                        attachmentUploading = false,
                        uploadProgress = 0f,
                        attachmentFailure = AttachmentHelper.toUserMessage(failure),
                    )
                }
            }
        }
    }

    /**
     * Resolves the account's session and sends; a session-expired UploadException gets exactly one
     * retry.
     */
    private suspend fun uploadWithSession(
        account: Account,
        target: CatalogFilter,
        attachment: PendingAttachment,
        spoiler: Boolean,
        requestGeneration: Long,
    ) = try {
        val resolved = sessionSource.ensureSession(account)
        attachmentGateway.send(
            account = resolved,
            filter = target,
            attachment = attachment,
            spoil = spoiler,
            onProgress = progressCallback(requestGeneration, account, target),
        )
    } catch (error: UploadException) {
        // Retry once with a forcibly refreshed session when the failure allows it.
        val source = sessionSource
        // Any other failure, or no session source to refresh from, is rethrown unchanged.
        if (!error.isSessionExpired || source == null) throw error
        val refreshed = source.ensureSession(account, true)
        // A refresh that still yields no community session counts as a failure, and no second send
        // is made.
        if (refreshed.communitySession.isNullOrBlank()) {
            throw UploadException.fromMessage("Steam community session expired")
        }
        // A failure of this second attempt is not caught and reaches loadDetails() as the final
        // error.
        attachmentGateway.send(
            account = refreshed,
            filter = target,
            attachment = attachment,
            spoil = spoiler,
            onProgress = progressCallback(requestGeneration, account, target),
        )
    }

    /**
     * The upload runs on ioDispatcher, so each report launches onto viewModelScope to update state
     * there. It is checked against the same currency rule as the final result, so reports from a
     * cancelled upload are ignored.
     */
    private fun progressCallback(
        requestGeneration: Long,
        account: Account,
        target: CatalogFilter,
    ): (Float) -> Unit = { progress ->
        viewModelScope.launch {
            if (isUploadCurrent(requestGeneration, account, target)) {
                // Out-of-range reports are clamped, so 1.2 shows as 1.0 and -0.1 as 0.
                state.update { it.copy(uploadProgress = progress.coerceIn(0f, 1f)) }
            }
        }
    }

    /**
     * Clears only the attachment fields and jobs; the catalog and its running load are left alone.
     */
    fun resetState() {
        cancelJobs()
        state.update {
            it.copy(
                pendingAttachment = null,
                attachmentSpoiler = false,
                attachmentPreparing = false,
                attachmentUploading = false,
                uploadProgress = 0f,
                attachmentFailure = null,
            )
        }
    }

    fun clearError() {
        state.value = state.value.copy(attachmentFailure = null)
    }

    /**
     * Advancing generation matters as well as cancelling, because a progress update already
     * launched or a finished coroutine would otherwise still pass isUploadCurrent.
     */
    private fun cancelJobs() {
        generation += 1
        searchJob?.cancel()
        searchJob = null
        detailJob?.cancel()
        detailJob = null
    }

    /**
     * All three must hold, because the upload was addressed to that exact account and filter.
     */
    private fun isUploadCurrent(requestGeneration: Long, account: Account, target: CatalogFilter): Boolean =
        requestGeneration == generation && AttachmentHelper.isSameAttachment(selected, account) && filter == target

    private fun isSelectionCurrent(account: Account, issuedRequest: Long): Boolean =
        issuedRequest == requestId && AttachmentHelper.isSameAttachment(selected, account)

    companion object {
        /**
         * Builds the factory that creates this view model with its default dependencies.
         */
        fun getInstance(context: Context): ViewModelProvider.Factory {
            // The application context is kept, so the factory holds no reference to a
            // shorter-lived context passed in.
            val app = context.applicationContext
            return ViewModelFactory(app)
        }

        private class ViewModelFactory(
            private val app: Context,
        ) : ViewModelProvider.Factory {
            /**
             * Always builds a CatalogPageCache with the default dispatcher and clock and casts it
             * to the requested type.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return CatalogPageCache(
                    catalogGateway = ChatMediaParser(),
                    attachmentGateway = AttachmentGateway(app),
                    sessionSource = SteamSessionRepository.getInstance(app).sessionProvider(),
                    cacheListener = CatalogCache.getInstance(app),
                ) as T
            }
        }
    }
}
