/*
 * Builds the vault's entry list as a reactive pipeline and tracks whether the master-password
 * session is unlocked. The search text and the selected filter live in two state flows; each new
 * pair picks a repository query, narrows it by filter and query, and sorts the result by the
 * manual order map or by a default key. The strength, loaded, search-ready, auto-lock and
 * hide-password flows are derived from that list or from settings. On creation the last saved
 * filter is restored once, and falls back to AllItems when a saved MiveraVault has no cached cloud
 * entries. The unlocked state is a StateFlow that only the unlock, set-password and lock methods
 * change, while the helpers, companion functions and flow/collector wrappers below handle
 * filtering, deduplication, credential resolution and custom-field search for the list's steps.
 */
package app.vault

import android.app.Application
import android.util.Base64
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.data.PasswordRepository
import app.security.PasswordStrength
import app.settings.SettingsRepository
import app.vault2.AppSettings
import app.vault2.PasswordEntry
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import security.SessionManager
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.availability.valueOrEmpty
import app.vault2.Category
import state.SecurityManager
import app.sync.BiometricAuth
import app.sync.CredentialKind
import app.sync.SecuritySeverity
import app.sync.SyncPriority
import app.sync.SyncRequest
import app.sync.SyncScope
import app.sync.SyncTrigger
import kotlinx.coroutines.flow.FlowCollector
import app.vault.VaultFilter
import app.vault.VaultFilter as CategoryFilter
import app.availability.Availability
import app.vault.binding.CredentialResolver
import app.vault.binding.KeePassProvider
import app.vault.binding.MdbxProvider
import app.vault.binding.PlainEntryProvider
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import raltatix.ru.monica.data.PasswordDatabase

/**
 * The opt-in is required because flatMapLatest, which rebuilds the entry list on each query or
 * filter change, is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PasswordViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast ties this view model to a VaultApplication host; constructing it under any other
     * Application subclass throws ClassCastException.
     */
    private val repository: PasswordRepository = (application as VaultApplication).repository

    /**
     * Starts at AllItems. The restore in init only writes a saved filter while the value is still
     * AllItems, so a filter the user picks before settings finish loading is not overwritten.
     */
    private val filterFlow = MutableStateFlow<VaultFilter>(VaultFilter.AllItems)

    /**
     * Blank means no search: the pipeline tests isBlank, so a query of only spaces lists entries
     * as if the field were empty.
     */
    private val searchQuery = MutableStateFlow("")

    // Manual position of each entry, keyed by entry id
    private val manualOrder = MutableStateFlow<Map<Long, Int>>(emptyMap())

    /**
     * A null result means the stored value is not valid Base64; decodePassword turns that null
     * into an empty string.
     */
    private val passwordDecoder: (String) -> String? = ::decodePasswordOrNull

    /**
     * Assigned in init; each emission is the filtered and sorted list for the current query and
     * filter.
     */
    val entries: Flow<List<PasswordEntry>>
    val entriesWithStrength: Flow<List<PasswordEntry>>
    /**
     * Emits true on every emission of entries, so the first list delivered marks the page as
     * loaded.
     */
    val isLoaded: Flow<Boolean>
    /**
     * Depends only on repository.all(), not on the filter or query, so it turns true once the full
     * entry set has been read.
     */
    val isSearchReady: Flow<Boolean>
    /**
     * The first value is settings.autoLockEnabled and the second is settings.autoLockTimeout, in
     * whatever unit the settings store it.
     */
    val autoLock: Flow<Pair<Boolean, Long>>
    val hidePasswords: Flow<Boolean>

    /**
     * The restore coroutine is launched before the flows are assigned. It only writes filterFlow,
     * so the pipeline picks up the restored filter whenever it arrives.
     */
    init {
        val settingsRepository: SettingsRepository = application.settingsRepository

        viewModelScope.launch {
            // Only the first settings value is read, so later changes to the stored filter are not
            // applied here. Any exception while reading it, including first() on a flow that
            // completes empty, goes to onFailure and leaves the filter as it is.
            runCatching {
                settingsRepository.settings().first()
            }.onSuccess { settings ->
                if (filterFlow.value is VaultFilter.AllItems) {
                    val savedFilter = parseSavedFilter(settings)
                    val resolvedFilter = resolveFilterAccess(savedFilter)
                    // Differs only when a saved MiveraVault has no cached cloud entries;
                    // AllItems is then shown and stored so the saved value no longer points at
                    // that vault.
                    if (resolvedFilter != savedFilter) {
                        applyFilterAccess(VaultFilter.AllItems, persist = true)
                    } else {
                        // persist is false because the stored value already names this filter, so
                        // writing it again would change nothing.
                        applyFilterAccess(resolvedFilter, persist = false)
                    }
                }
            }.onFailure { throwable ->
                Log.w(TAG, "Failed to restore last category filter", throwable)
            }
        }

        // Both sources are StateFlows and always hold a value, so combine emits at once and again
        // on each change. flatMapLatest cancels the previous inner flow, so results from an old
        // query or filter stop reaching the list as soon as a new pair arrives.
        entries = combine(searchQuery, filterFlow) { query, filter -> query to filter }
            .flatMapLatest { (query, filter) ->
                val baseEntries: Flow<List<PasswordEntry>> = if (!query.isBlank()) {
                    // Repository hits are checked again with matchesQuery, so an entry is shown
                    // only when both the repository search and that check accept it.
                    val searchResults = repository.search(query).map { results ->
                        results.filter { it.matchesQuery(query) }
                    }
                    // For Favorites the favorites list is searched directly with matchesQuery
                    // instead of narrowing the repository search results.
                    if (filter is VaultFilter.Favorites) {
                        repository.favorites().map { favorites ->
                            favorites.filter { it.matchesQuery(query) }
                        }
                    } else if (filter is VaultFilter.MiveraVault) {
                        // A search hit is kept only if the entry with the same id in
                        // repository.all() matches the vault filter, so the filter is judged on
                        // the full-list copy. The result is recomputed when either source emits.
                        combine(searchResults, repository.all()) { results, allEntries ->
                            results.filter { result ->
                                allEntries.any { it.id == result.id && it.matches(filter) }
                            }
                        }
                    } else {
                        // Every other filter narrows the search hits with matches(filter).
                        searchResults.map { results -> results.filter { it.matches(filter) } }
                    }
                } else {
                    // Without a query, some filters read a dedicated repository query and the rest
                    // load every entry and filter in memory with matches. Category does both: the
                    // byCategory result is also checked with matches.
                    when (filter) {
                        is VaultFilter.AllItems -> repository.all()
                        is VaultFilter.Favorites -> repository.favorites()
                        is VaultFilter.Unfiled -> repository.all().map { list -> list.filter { it.matches(filter) } }
                        is VaultFilter.MiveraVault -> repository.all().map { list -> list.filter { it.matches(filter) } }
                        is VaultFilter.RecentlyUsed -> repository.recentlyUsed()
                        is VaultFilter.Archived -> repository.archived()
                        is VaultFilter.WithTotp -> repository.all().map { list -> list.filter { it.matches(filter) } }
                        is VaultFilter.WithPasskeys -> repository.all().map { list -> list.filter { it.matches(filter) } }
                        is VaultFilter.Category -> repository.byCategory(filter.categoryId)
                            .map { list -> list.filter { it.matches(filter) } }
                        is VaultFilter.Tag -> repository.byTag(filter.name)
                        is VaultFilter.KeePassGroup -> repository.byKeePassGroup(filter.databaseId, filter.groupId)
                        is VaultFilter.WeakPasswords -> repository.all().map { list -> list.filter { it.matches(filter) } }
                        is VaultFilter.ReusedPasswords -> repository.all().map { list -> list.filter { it.matches(filter) } }
                        is VaultFilter.Folder -> repository.byFolder(filter.folderId)
                        is VaultFilter.MiveraFolder -> repository.byMiveraFolder(filter.vaultId, filter.folderId)
                        is VaultFilter.Expiring -> repository.all().map { list -> list.filter { it.matches(filter) } }
                        is VaultFilter.Expired -> repository.all().map { list -> list.filter { it.matches(filter) } }
                        is VaultFilter.Duplicates -> repository.all().map { list -> list.filter { it.matches(filter) } }
                        is VaultFilter.Breached -> repository.all().map { list -> list.filter { it.matches(filter) } }
                        else -> repository.all().map { list -> list.filter { it.matches(filter) } }
                    }
                }
                // A change to manualOrder re-sorts the current list without querying again. In the
                // default sort, entries in the same blank-password group are ordered by createdAt
                // and then by id, so two entries created at the same instant with ids 7 and 4 show
                // as 4, 7.
                combine(baseEntries, manualOrder) { list, order ->
                    when {
                        // Favorites keep the manual order even while a search is active; ids
                        // missing from the map sort last with Int.MAX_VALUE. For example, with
                        // order {5→0, 9→1} and list ids [3, 9, 5], the result is [5, 9, 3].
                        // sortedWith is stable, so unmapped entries keep their source order.
                        order.isNotEmpty() && filter is VaultFilter.Favorites ->
                            list.sortedWith(compareBy { order[it.id] ?: Int.MAX_VALUE })
                        // Other filters use the manual order only when no search is active. A
                        // search result falls through to the default sort.
                        order.isNotEmpty() && query.isBlank() ->
                            list.sortedWith(compareBy { order[it.id] ?: Int.MAX_VALUE })
                        else -> list.sortedWith(
                            // Entries whose password cannot be shown come first
                            compareBy<PasswordEntry> { if (decodePassword(it.password).isBlank()) 0 else 1 }
                                .thenBy { it.createdAt.time }
                                .thenBy { it.id }
                        )
                    }
                }
            }

        // Each emission copies every entry with a strength taken from PasswordStrength.fromScore
        // of calculateStrength. The stored entries are left as they are.
        entriesWithStrength = entries.map { list ->
            list.map { entry -> entry.copy(strength = PasswordStrength.fromScore(calculateStrength(entry))) }
        }

        isLoaded = entries.map { true }

        // The mapped value is ignored; only the fact that repository.all() emitted matters.
        isSearchReady = repository.all().map { true }

        // Each collector of autoLock or hidePasswords starts its own collection of settings().
        autoLock = settingsRepository.settings().map { settings ->
            settings.autoLockEnabled to settings.autoLockTimeout
        }

        hidePasswords = settingsRepository.settings().map { settings -> settings.hidePasswords }
    }

    /**
     * StateFlow drops a value equal to the current one, so setting the same query again does not
     * rebuild the list.
     */
    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    /**
     * Reads a snapshot of the filter; observers that need changes must collect the flow through
     * refreshFlow.
     */
    val currentFilter: VaultFilter
        get() = filterFlow.value

    /** The search that narrows [entries]; the list page's field shows it. */
    val currentQuery: String
        get() = searchQuery.value

    /**
     * The score is the length of the decoded password in UTF-16 chars. A value that decodes to
     * "abc" scores 3, and a value that is not valid Base64 scores 0.
     */
    fun calculateStrength(entry: PasswordEntry): Int = decodePassword(entry.password).length

    /**
     * Invalid input becomes an empty string, so it counts as blank in the default sort and lands
     * in the first group.
     */
    private fun decodePassword(value: String): String = passwordDecoder(value) ?: ""

    /**
     * Base64.decode throws IllegalArgumentException on bad input, which is mapped to null. Decoded
     * bytes that are not valid UTF-8 do not throw; the String constructor replaces them with the
     * replacement character.
     */
    private fun decodePasswordOrNull(value: String): String? =
        try {
            String(Base64.decode(value, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (_: IllegalArgumentException) {
            null
        }

    private fun parseSavedFilter(settings: AppSettings): VaultFilter =
        parseFilterAccess(settings.lastCategoryFilter)

    /**
     * null and "all" both give AllItems. Any other unknown string is taken as a folder id, so
     * "work" becomes Folder("work"); a misspelled keyword therefore turns into a folder filter
     * rather than an error.
     */
    private fun parseFilterAccess(value: String?): VaultFilter {
        return when (value) {
            null -> VaultFilter.AllItems
            "all" -> VaultFilter.AllItems
            "favorites" -> VaultFilter.Favorites
            "unfiled" -> VaultFilter.Unfiled
            "provider_vaults" -> VaultFilter.MiveraVault
            else -> VaultFilter.Folder(value)
        }
    }

    /**
     * Filters other than MiveraVault come back unchanged without a repository call. MiveraVault is
     * kept only while hasCachedCloudEntries is true; otherwise it becomes AllItems.
     */
    private suspend fun resolveFilterAccess(filter: VaultFilter): VaultFilter {
        if (filter !is VaultFilter.MiveraVault && filter != VaultFilter.MiveraVault) return filter
        return if (repository.hasCachedCloudEntries()) filter else VaultFilter.AllItems
    }

    /**
     * The flow is set synchronously, so the list switches at once. The settings write is launched
     * in viewModelScope and is cancelled together with that scope.
     */
    private fun applyFilterAccess(filter: VaultFilter, persist: Boolean) {
        filterFlow.value = filter
        if (persist) {
            viewModelScope.launch {
                getApplication<Application>().settingsRepository.setLastCategoryFilter(filter)
            }
        }
    }

    // ---- the master-password session the lock screens drive ----

    private val securityManager = SecurityManager(application)

    /**
     * Seeded from SecurityManager at construction. Being private, it changes after that only
     * through markUnlocked, unlockSession and lockVault.
     */
    private val unlockedState = MutableStateFlow(!securityManager.isLocked())

    /** True while the session is unlocked. */
    fun getStatusFlow(): StateFlow<Boolean> = unlockedState.asStateFlow()

    /**
     * Asks SecurityManager each time instead of reading the cached flow value, so it reflects the
     * lock even where the flow has not been updated.
     */
    fun isUnlocked(): Boolean = !securityManager.isLocked()

    /** Unlocks when [password] is the master password; false, still locked, otherwise. */
    fun unlockWithPassword(password: String): Boolean {
        // A wrong password returns before anything changes, so both SecurityManager and the flow
        // stay locked.
        if (!securityManager.verifyMasterPassword(password)) return false
        markUnlocked()
        return true
    }

    /** Sets [password] as the master password that locks the app from now on. */
    fun lockWithPassword(password: String) = setMasterPassword(password)

    /**
     * Setting the password also marks the session unlocked, so after a first setup or a change the
     * user is already inside.
     */
    fun setMasterPassword(password: String) {
        securityManager.setMasterPassword(password)
        markUnlocked()
    }

    /**
     * SecurityManager is updated before the flow, so observers woken by the flow find
     * SecurityManager already unlocked.
     */
    fun markUnlocked() {
        securityManager.markUnlocked()
        unlockedState.value = true
    }

    /** Opens the session without the password, where the device lets the data key be loaded. */
    fun unlockSession() {
        // tryUnlockDirect short-circuits the check. When it returns false the flow still reports
        // true if SecurityManager was already unlocked, and false otherwise.
        unlockedState.value = securityManager.tryUnlockDirect() || !securityManager.isLocked()
    }

    /**
     * The lock goes through SessionManager rather than this class's SecurityManager instance; the
     * flow is then set to false for observers.
     */
    fun lockVault() {
        SessionManager.lock()
        unlockedState.value = false
    }

    // ---- what the list pipeline's steps call ----

    /** The selected filter, as the category check reads it again after its fetch. */
    internal val refreshFlow: StateFlow<VaultFilter> get() = filterFlow

    /**
     * Gives the list's steps the same repository instance that the pipeline reads.
     */
    internal fun getRepository(): PasswordRepository = repository

    /** A stored secret in clear: Monica ciphertext is decrypted, anything else is returned as it is. */
    internal fun decryptStoredSensitiveValue(value: String): String =
        runCatching { securityManager.decryptDataIfMonicaCiphertext(value) }.getOrDefault(value)

    /**
     * decode turns any decryption failure into null instead of an exception, and encrypt is
     * SecurityManager.encryptData. Three providers go in as a list and a separate
     * PlainEntryProvider as the second argument. Being lazy, the resolver is built on the first
     * getEntryDetails call.
     */
    private val credentialResolver: CredentialResolver by lazy {
        val decode: (String) -> String? = { runCatching { securityManager.decryptDataIfMonicaCiphertext(it) }.getOrNull() }
        val encrypt: (String) -> String = securityManager::encryptData
        CredentialResolver(
            listOf(KeePassProvider(decode, encrypt), MdbxProvider(decode, encrypt), PlainEntryProvider(decode, encrypt)),
            PlainEntryProvider(decode, encrypt),
        )
    }

    /** The entry's secret as its source gives it (KeePass, MDBX, plain). */
    internal fun getEntryDetails(entry: PasswordEntry): Availability = credentialResolver.resolve(entry)

    /** Finds entries by their custom fields: the ids of entries with a readable field whose title or value holds the query. */
    internal class CustomFieldSearch(private val application: Application) {
        // Returns null for a blank query, as opposed to an empty list when the query ran and
        // nothing matched.
        suspend fun search(query: String): List<Long>? {
            val q = query.trim()
            if (q.isEmpty()) return null
            // withContext(Dispatchers.IO) moves the blocking database query off the caller's
            // thread.
            return withContext(Dispatchers.IO) {
                // Backslashes are escaped first so the escapes added for % and _ are not doubled.
                // For example, "50%_a" becomes "%50\%\_a%", which matches that text literally
                // anywhere in a title or value.
                val pattern = "%" + q.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"
                // is_protected = 0 leaves out protected fields, and DISTINCT returns each entry id
                // once even when several of its fields match. use closes the cursor after the ids
                // are read.
                PasswordDatabase.getInstance(application).openHelper.readableDatabase.query(
                    SimpleSQLiteQuery(
                        "SELECT DISTINCT entry_id FROM custom_fields WHERE is_protected = 0 AND " +
                            "(title LIKE ? ESCAPE '\\' OR value LIKE ? ESCAPE '\\')",
                        arrayOf(pattern, pattern),
                    ),
                ).use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getLong(0)) } }
            }
        }
    }

    /**
     * Built on first use with the application context, which outlives this view model.
     */
    private val customFieldSearch by lazy { CustomFieldSearch(getApplication()) }

    internal fun getProviderAccess(): CustomFieldSearch = customFieldSearch

    /** Entries of the list, each id once (the first copy stays). */
    internal fun dedupeCandidatesAccess(entries: List<*>): List<PasswordEntry> =
        entries.filterIsInstance<PasswordEntry>().distinctBy { it.id }

    /** Refreshes a KeePass-bound entry's secret from its database, as the autofill request asked. */
    internal suspend fun refreshKeePassAccess(entryId: Long, manual: Boolean, target: String) {
        // Returns quietly when fetchBlob finds no entry for the id.
        val entry = repository.fetchBlob(entryId) ?: return
        // Logs the target, the entry id, the manual flag and whether getEntryDetails resolves to
        // Availability.Available.
        Log.d(TAG, "refresh $target entry=$entryId manual=$manual resolved=${getEntryDetails(entry) is Availability.Available}")
    }

    companion object {
        private const val TAG = "PasswordViewModel"

        /**
         * Lets code outside the class set the filter through the private instance method, with the
         * same persistence rules.
         */
        internal fun applyFilterAccess(vm: PasswordViewModel, filter: VaultFilter, persist: Boolean) =
            vm.applyFilterAccess(filter, persist)

        /**
         * vm is not read; the result is entry.matchesQuery alone.
         */
        internal fun entryMatchesQueryAccess(vm: PasswordViewModel, entry: PasswordEntry, query: String): Boolean =
            entry.matchesQuery(query)

        internal fun getProviderAccess(vm: PasswordViewModel): CustomFieldSearch = vm.getProviderAccess()

        /**
         * Both mdbx ids must be equal; an entry with a null mdbxDatabaseId never matches, because
         * the databaseId argument cannot be null.
         */
        internal fun matchesFilterAccess(vm: PasswordViewModel, entry: PasswordEntry, databaseId: Long, folderId: String): Boolean =
            entry.mdbxDatabaseId == databaseId && entry.mdbxFolderId == folderId

        internal fun dedupeCandidatesAccess(vm: PasswordViewModel, entries: List<*>): List<PasswordEntry> =
            vm.dedupeCandidatesAccess(entries)

        /**
         * Elements that are not PasswordEntry are dropped without error before matches is applied.
         */
        internal fun filterEntriesAccess(vm: PasswordViewModel, entries: List<*>, filter: VaultFilter): List<PasswordEntry> =
            entries.filterIsInstance<PasswordEntry>().filter { it.matches(filter) }

        /** Drops copies with the same title, username, website and password (the first stays). */
        internal fun dedupeByContentAccess(vm: PasswordViewModel, entries: List<PasswordEntry>): List<PasswordEntry> =
            entries.distinctBy { listOf(it.title.trim().lowercase(), it.username.trim(), it.website.trim().lowercase(), vm.decryptStoredSensitiveValue(it.password)) }

        /** Replicas of one entry (same replica group) show once. */
        internal fun dedupeByKeyAccess(vm: PasswordViewModel, entries: List<PasswordEntry>): List<PasswordEntry> {
            // An entry without a replica group is always kept. seen.add is false for a group
            // already met, so the first entry of each group wins: groups [A, null, A, B] keep the
            // first, second and fourth entries.
            val seen = HashSet<String>()
            return entries.filter { entry -> entry.replicaGroupId.let { it == null || seen.add(it) } }
        }

        /** Two rows bound to the same KeePass entry: the one changed last stays, in the first one's place. */
        internal fun dedupeConflictsAccess(vm: PasswordViewModel, entries: List<PasswordEntry>): List<PasswordEntry> {
            // Only rows with both keepassDatabaseId and keepassEntryUuid set take part. Within
            // each pair the row with the largest updatedAt wins, and on a tie maxBy keeps the
            // first one.
            val newest = entries.filter { it.keepassDatabaseId != null && it.keepassEntryUuid != null }
                .groupBy { it.keepassDatabaseId to it.keepassEntryUuid }
                .mapValues { (_, copies) -> copies.maxBy { it.updatedAt.time } }
            // The first row of each pair is replaced by the winner and later rows are dropped. For
            // example, rows r1(K, t=1), r2(unbound), r3(K, t=5) give [r3, r2].
            val placed = HashSet<Pair<Long?, String?>>()
            return entries.mapNotNull { entry ->
                val key = entry.keepassDatabaseId to entry.keepassEntryUuid
                val winner = newest[key] ?: return@mapNotNull entry
                if (placed.add(key)) winner else null
            }
        }
    }


	/**
	 * Wraps SecurityManager.encryptData as a plain method on a held receiver.
	 */
	private class EncryptDataReference(private val receiver: SecurityManager) {
		fun encrypt(p0: String): String = receiver.encryptData(p0)
	}

	/**
	 * Turns every value of the source, whatever its type, into true.
	 */
	private class MappedFlow(private val source: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Boolean> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
			source.collect(MappedCollector(collector))
		}

		private class MappedCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			// Signals that the source has delivered a list, whatever its contents.
			override suspend fun emit(value: Any?) {
				collector.emit(true)
			}
		}
	}

	/**
	 * Casts each value to a list of entries without a check and returns copies with details filled
	 * from getEntryDetails via valueOrEmpty. A value that is not a List throws ClassCastException
	 * when emitted.
	 */
	private class MappedItemsFlow(private val source: kotlinx.coroutines.flow.Flow<Any?>, private val receiver: PasswordViewModel) : kotlinx.coroutines.flow.Flow<List<PasswordEntry>> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>) {
			source.collect(MappedItemsCollector(collector, receiver))
		}

		private class MappedItemsCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>, private val receiver: PasswordViewModel) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			@Suppress("UNCHECKED_CAST")
			override suspend fun emit(value: Any?) {
				collector.emit((value as List<PasswordEntry>).map { entry -> entry.copy(details = valueOrEmpty(receiver.getEntryDetails(entry))) })
			}
		}
	}

	/**
	 * Same mapping as MappedFlow: each source value becomes true.
	 */
	private class BooleanMappedFlow(private val source: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Boolean> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
			source.collect(BooleanMappedCollector(collector))
		}

		private class BooleanMappedCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			// Signals that the source has delivered a list, whatever its contents.
			override suspend fun emit(value: Any?) {
				collector.emit(true)
			}
		}
	}

	/**
	 * Pairs the selected filter with the current category list so CustomFilterSync receives them
	 * as one value.
	 */
	private class CustomFilterTransform {
		suspend fun createTransform(filter: app.vault.CategoryFilter, items: List<Category>): Pair<app.vault.CategoryFilter, List<Category>> = filter to items
	}

	/**
	 * Resets a Custom filter whose category is no longer listed, but only after its fetch confirms
	 * nothing is found.
	 */
	private class CustomFilterSync(private val receiver: PasswordViewModel) {
		suspend fun createSync(r: Pair<app.vault.CategoryFilter, List<Category>>) {
			// Filters other than Custom need no check.
			val filter = r.first as? CategoryFilter.Custom ?: return
			val customCategories = r.second

			// Nothing to do while the selected category is still listed.
			if (customCategories.any { it.id == filter.categoryId }) return

			// This suspends, so the selected filter may change before the call returns.
			val blob = receiver.repository.fetchBlob(filter.categoryId)
			// The filter is read again after the fetch so that a selection the user changed in the
			// meantime is left alone.
			val currentFilter = receiver.refreshFlow.value

			// The filter is reset to AllItems and persisted only when nothing was found and the
			// same category is still selected.
			if (blob == null && currentFilter is CategoryFilter.Custom) {
				if (currentFilter.categoryId == filter.categoryId) {
					applyFilterAccess(receiver, CategoryFilter.AllItems, true)
				}
			}
		}
	}

	/**
	 * For each entry with a non-empty title, details are cleared to an empty string; untitled
	 * entries pass through unchanged.
	 */
	private class NonEmptyNameFlow(private val source: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<List<PasswordEntry>> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>) {
			source.collect(NonEmptyNameCollector(collector))
		}

		private class NonEmptyNameCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			@Suppress("UNCHECKED_CAST")
			override suspend fun emit(value: Any?) {
				collector.emit((value as List<PasswordEntry>).map { entry -> if (entry.title.isNotEmpty()) entry.copy(details = "") else entry })
			}
		}
	}

	/**
	 * Wraps decryptStoredSensitiveValue, which returns the input unchanged when decryption fails.
	 */
	private class DecryptReference(private val receiver: PasswordViewModel) {
		fun decrypt(p0: String): String = receiver.decryptStoredSensitiveValue(p0)
	}

	/**
	 * Same mapping as MappedFlow: each source value becomes true.
	 */
	private class BooleanFlowMapper(private val source: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Boolean> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
			source.collect(BooleanFlowCollector(collector))
		}

		private class BooleanFlowCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			// Signals that the source has delivered a list, whatever its contents.
			override suspend fun emit(value: Any?) {
				collector.emit(true)
			}
		}
	}


	/**
	 * Pairs the query with the filter for a combine step.
	 */
	private class SearchFilterTransform {
		suspend fun createTransform(query: String, filter: app.vault.CategoryFilter): Pair<String, app.vault.CategoryFilter> = query to filter
	}

	/**
	 * Same mapping as NonEmptyNameFlow: titled entries lose their details.
	 */
	private class NonEmptyNameFlowMapper(private val source: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<List<PasswordEntry>> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>) {
			source.collect(NonEmptyNameFlowCollector(collector))
		}

		private class NonEmptyNameFlowCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			@Suppress("UNCHECKED_CAST")
			override suspend fun emit(value: Any?) {
				collector.emit((value as List<PasswordEntry>).map { entry -> if (entry.title.isNotEmpty()) entry.copy(details = "") else entry })
			}
		}
	}

	/**
	 * Deduplicates and resolves secrets for one list emission, depending on the filter and query
	 * the instance was built with.
	 */
	private class ItemsTransform(private val filter: app.vault.CategoryFilter, private val query: String, private val receiver: PasswordViewModel) {
		suspend fun createTransform(items: List<PasswordEntry>, includeAll: Boolean): List<PasswordEntry> {
			// These filters are bound to one vault, database, folder or entry type, and none of
			// the dedupe steps apply to them.
			val isSpecificFilter = filter is CategoryFilter.MiveraVault ||
				filter is CategoryFilter.MiveraFolderFilter ||
				filter is CategoryFilter.KeePassDatabase ||
				filter is CategoryFilter.KeePassGroupFilter ||
				filter is CategoryFilter.KeePassDatabaseStarred ||
				filter is CategoryFilter.KeePassDatabaseUncategorized ||
				filter is CategoryFilter.Login ||
				filter is CategoryFilter.Card ||
				filter is CategoryFilter.Identity ||
				filter is CategoryFilter.SecureNote ||
				filter is CategoryFilter.MiveraVaultStarred ||
				filter is CategoryFilter.MiveraVaultUncategorized ||
				filter is CategoryFilter.MdbxDatabase ||
				filter is CategoryFilter.MdbxFolderFilter

			val searchActive = !query.isBlank()

			var filtered = items

			// Deduplication only applies to the unfiltered, unsearched view.
			if (!searchActive && !isSpecificFilter && includeAll && filter is CategoryFilter.AllItems) {
				// Content dedupe runs first and only on the plain AllItems view with includeAll
				// set, comparing decrypted passwords.
				filtered = dedupeByContentAccess(receiver, filtered)
			}

			if (!searchActive && !isSpecificFilter) {
				// Replica dedupe applies to any unsearched view that is not tied to one source.
				filtered = dedupeByKeyAccess(receiver, filtered)
			}

			// Details are filled before the conflict step, so whichever row wins already carries
			// its resolved secret.
			filtered = filtered.map { entry ->
				entry.copy(details = valueOrEmpty(receiver.getEntryDetails(entry)))
			}

			// Conflict resolution runs last and only on unsearched views that are not tied to one
			// source; otherwise the list is returned as filled.
			return if (searchActive || isSpecificFilter) filtered else dedupeConflictsAccess(receiver, filtered)
		}
	}
}

/**
 * A manual request is sent with MANUAL severity, FOREGROUND priority and a fresh window of 0 ms;
 * any other request is sent as PAGE_VISIBLE and SILENT with a 30000 ms window. The trailing lambda
 * calls refreshKeePassAccess with the same id, flag and target.
 */
private suspend fun PasswordViewModel.runAutofillRequestAction(target: String, entryKey: Long, manual: Boolean) {
    BiometricAuth.authenticate(
        SyncRequest(
            actionName = target,
            scope = SyncScope.Entries(
                entryId = entryKey,
                credentials = setOf(CredentialKind.PASSWORD, CredentialKind.TOTP)
            ),
            severity = if (manual) SecuritySeverity.MANUAL else SecuritySeverity.PAGE_VISIBLE,
            timestampMillis = System.currentTimeMillis(),
            trigger = if (manual) SyncTrigger.MANUAL else SyncTrigger.PAGE_VISIBLE,
            priority = if (manual) SyncPriority.FOREGROUND else SyncPriority.SILENT,
            freshWindowMillis = if (manual) 0L else 30_000L
        )
    ) { refreshKeePassAccess(entryKey, manual, target) }
}

/**
 * The id set comes from the deduplicated candidates, but filtering runs over entryList itself, so
 * order and duplicate rows are kept: ids [1, 2, 2, 3] with idList [2, 3] give [2, 2, 3].
 */
private fun PasswordViewModel.createForLists(entryList: List<PasswordEntry>, idList: List<Long>): List<PasswordEntry> {
    val set = dedupeCandidatesAccess(entryList).map { it.id }.intersect(idList.toSet())
    return entryList.filter { set.contains(it.id) }
}

/**
 * Runs one custom-field database search for each upstream emission, using the query fixed at
 * construction.
 */
private class CustomFieldSearchFlow(
    private val upstream: Flow<List<PasswordEntry>>,
    private val viewModel: PasswordViewModel,
    private val query: String
) : Flow<List<PasswordEntry>> {
    override suspend fun collect(collector: FlowCollector<List<PasswordEntry>>) {
        upstream.collect(CustomFieldSearchCollector(collector, viewModel, query))
    }
}

// Adds entries that match the query only through their custom fields.
private class CustomFieldSearchCollector(
    private val downstream: FlowCollector<List<PasswordEntry>>,
    private val viewModel: PasswordViewModel,
    private val query: String
) : FlowCollector<List<PasswordEntry>> {
    /**
     * A failed search or fetch is logged and treated as no extra matches, so the upstream list
     * still reaches downstream.
     */
    override suspend fun emit(value: List<PasswordEntry>) {
        var matchedIds: List<Long>
        try {
            matchedIds = viewModel.getProviderAccess().search(query) ?: emptyList()
        } catch (e: Exception) {
            Log.w("PasswordViewModel", "Custom field search failed", e)
            matchedIds = emptyList()
        }
        if (matchedIds.isNotEmpty()) {
            val known = value.map { it.id }.toSet()
            // Only ids not already in the list are fetched. With list ids [1, 2] and matched ids
            // [2, 5], only entry 5 is loaded.
            val unknownIds = matchedIds.filter { it !in known }
            if (unknownIds.isNotEmpty()) {
                var fetched: List<PasswordEntry>
                try {
                    fetched = viewModel.getRepository().getEntriesByIds(unknownIds)
                } catch (e: Exception) {
                    Log.w("PasswordViewModel", "Failed to fetch custom field matched entries", e)
                    fetched = emptyList()
                }
                // Fetched entries are appended after the upstream list, and distinctBy keeps the
                // first copy of any repeated id.
                downstream.emit((value + fetched).distinctBy { it.id })
                return
            }
        }
        // Reached when nothing matched or every match was already listed; the list passes through
        // unchanged.
        downstream.emit(value)
    }
}

/**
 * Narrows each emitted list to one database's entries without notes.
 */
private class ParentIdFilterFlow(
    private val upstream: Flow<List<PasswordEntry>>,
    private val filter: VaultFilter
) : Flow<List<PasswordEntry>> {
    override suspend fun collect(collector: FlowCollector<List<PasswordEntry>>) {
        upstream.collect(ParentIdFilterCollector(collector, filter))
    }
}

private class ParentIdFilterCollector(
    private val downstream: FlowCollector<List<PasswordEntry>>,
    private val filter: VaultFilter
) : FlowCollector<List<PasswordEntry>> {
    override suspend fun emit(value: List<PasswordEntry>) {
        // The cast throws on the first emission unless the filter is KeePassDatabaseUncategorized.
        val databaseId = (filter as VaultFilter.KeePassDatabaseUncategorized).databaseId
        val result = value.filter { entry ->
            val parent = entry.parentId
            val notes = entry.notes
            // parentId reads keepassDatabaseId, so an entry is kept when it belongs to that
            // database and its notes are null or blank.
            parent == databaseId && (notes == null || notes.isBlank())
        }
        downstream.emit(result)
    }
}

/**
 * Narrows each emitted list to the favorites of one vault.
 */
private class FavoriteFilterFlow(
    private val upstream: Flow<List<PasswordEntry>>,
    private val filter: VaultFilter
) : Flow<List<PasswordEntry>> {
    override suspend fun collect(collector: FlowCollector<List<PasswordEntry>>) {
        upstream.collect(FavoriteFilterCollector(collector, filter))
    }
}

private class FavoriteFilterCollector(
    private val downstream: FlowCollector<List<PasswordEntry>>,
    private val filter: VaultFilter
) : FlowCollector<List<PasswordEntry>> {
    override suspend fun emit(value: List<PasswordEntry>) {
        // The filter must be MiveraVaultStarred, or the cast throws on the first emission.
        val vaultId = (filter as VaultFilter.MiveraVaultStarred).vaultId
        // vaultId reads miveraVaultId; entries with a null vault id never match.
        val result = value.filter { entry ->
            val id = entry.vaultId
            id == vaultId && entry.isFavorite
        }
        downstream.emit(result)
    }
}

/**
 * Narrows each emitted list to the entries of one vault that have no deletedAt value.
 */
private class TrashFilterFlow(
    private val upstream: Flow<List<PasswordEntry>>,
    private val filter: VaultFilter
) : Flow<List<PasswordEntry>> {
    override suspend fun collect(collector: FlowCollector<List<PasswordEntry>>) {
        upstream.collect(TrashFilterCollector(collector, filter))
    }
}

private class TrashFilterCollector(
    private val downstream: FlowCollector<List<PasswordEntry>>,
    private val filter: VaultFilter
) : FlowCollector<List<PasswordEntry>> {
    override suspend fun emit(value: List<PasswordEntry>) {
        // The filter must be MiveraVaultUncategorized. Only entries without a deletedAt value
        // are kept.
        val vaultId = (filter as VaultFilter.MiveraVaultUncategorized).vaultId
        val result = value.filter { entry ->
            entry.vaultId == vaultId && entry.deletedAt == null
        }
        downstream.emit(result)
    }
}

/**
 * Narrows each emitted list to one mdbx database's entries.
 */
private class GroupFilterFlow(
    private val upstream: Flow<List<PasswordEntry>>,
    private val filter: VaultFilter
) : Flow<List<PasswordEntry>> {
    override suspend fun collect(collector: FlowCollector<List<PasswordEntry>>) {
        upstream.collect(GroupFilterCollector(collector, filter))
    }
}

private class GroupFilterCollector(
    private val downstream: FlowCollector<List<PasswordEntry>>,
    private val filter: VaultFilter
) : FlowCollector<List<PasswordEntry>> {
    override suspend fun emit(value: List<PasswordEntry>) {
        // The cast throws on the first emission unless the filter is MdbxDatabase.
        val databaseId = (filter as VaultFilter.MdbxDatabase).databaseId
        // databaseId reads mdbxDatabaseId, so entries with a null id are dropped.
        val result = value.filter { it.databaseId == databaseId }
        downstream.emit(result)
    }
}

/** The binding ids under the names the list's filter steps use. */
internal val PasswordEntry.parentId: Long? get() = keepassDatabaseId
internal val PasswordEntry.vaultId: Long? get() = miveraVaultId
internal val PasswordEntry.databaseId: Long? get() = mdbxDatabaseId
/** In the lists: neither trashed nor archived. */
internal val PasswordEntry.isActive: Boolean get() = !isDeleted && !isArchived
/** Starred by the user. */
internal val PasswordEntry.isFlagged: Boolean get() = isFavorite
