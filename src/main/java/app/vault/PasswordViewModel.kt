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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class PasswordViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: PasswordRepository = (application as VaultApplication).repository

    private val filterFlow = MutableStateFlow<VaultFilter>(VaultFilter.AllItems)

    private val searchQuery = MutableStateFlow("")

    // Manual position of each entry, keyed by entry id
    private val manualOrder = MutableStateFlow<Map<Long, Int>>(emptyMap())

    private val passwordDecoder: (String) -> String? = ::decodePasswordOrNull

    val entries: Flow<List<PasswordEntry>>
    val entriesWithStrength: Flow<List<PasswordEntry>>
    val isLoaded: Flow<Boolean>
    val isSearchReady: Flow<Boolean>
    val autoLock: Flow<Pair<Boolean, Long>>
    val hidePasswords: Flow<Boolean>

    init {
        val settingsRepository: SettingsRepository = application.settingsRepository

        viewModelScope.launch {
            runCatching {
                settingsRepository.settings().first()
            }.onSuccess { settings ->
                if (filterFlow.value is VaultFilter.AllItems) {
                    // Restored only while the filter is still AllItems, so a filter the user picks
                    // before settings arrive is not overwritten.
                    val savedFilter = parseSavedFilter(settings)
                    val resolvedFilter = resolveFilterAccess(savedFilter)
                    // Differs only when a saved MiveraVault has no cached cloud entries;
                    // AllItems is then shown and stored so the saved value no longer points at
                    // that vault.
                    if (resolvedFilter != savedFilter) {
                        applyFilterAccess(VaultFilter.AllItems, persist = true)
                    } else {
                        // Already the stored value, so nothing is written back.
                        applyFilterAccess(resolvedFilter, persist = false)
                    }
                }
            }.onFailure { throwable ->
                Log.w(TAG, "Failed to restore last category filter", throwable)
            }
        }

        // flatMapLatest cancels the previous inner flow on every new query or filter, so results
        // of an older search are never emitted.
        entries = combine(searchQuery, filterFlow) { query, filter -> query to filter }
            .flatMapLatest { (query, filter) ->
                val baseEntries: Flow<List<PasswordEntry>> = if (!query.isBlank()) {
                    val searchResults = repository.search(query).map { results ->
                        results.filter { it.matchesQuery(query) }
                    }
                    // Favorites with a query filters the favorites list locally rather than using
                    // repository.search.
                    if (filter is VaultFilter.Favorites) {
                        repository.favorites().map { favorites ->
                            favorites.filter { it.matchesQuery(query) }
                        }
                    } else if (filter is VaultFilter.MiveraVault) {
                        // A search result is kept only if an entry with the same id in all()
                        // matches the filter; recomputed whenever either flow emits.
                        combine(searchResults, repository.all()) { results, allEntries ->
                            results.filter { result ->
                                allEntries.any { it.id == result.id && it.matches(filter) }
                            }
                        }
                    } else {
                        searchResults.map { results -> results.filter { it.matches(filter) } }
                    }
                } else {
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
                    }
                }
                // Favorites use the manual order even while searching; other filters only when the
                // query is blank. Entries without a position sort last, and the stable sort keeps
                // repository order among them.
                combine(baseEntries, manualOrder) { list, order ->
                    when {
                        order.isNotEmpty() && filter is VaultFilter.Favorites ->
                            list.sortedWith(compareBy { order[it.id] ?: Int.MAX_VALUE })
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

        // Strength is the decoded length, e.g. "cGFzcw==" decodes to "pass", giving fromScore(4).
        entriesWithStrength = entries.map { list ->
            list.map { entry -> entry.copy(strength = PasswordStrength.fromScore(calculateStrength(entry))) }
        }

        // Emits true on each emission of entries and never false.
        isLoaded = entries.map { true }

        // Becomes true once all() emits, whatever the current filter.
        isSearchReady = repository.all().map { true }

        autoLock = settingsRepository.settings().map { settings ->
            settings.autoLockEnabled to settings.autoLockTimeout
        }

        hidePasswords = settingsRepository.settings().map { settings -> settings.hidePasswords }
    }

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    val currentFilter: VaultFilter
        get() = filterFlow.value

    /**
     * Invalid Base64 decodes to "", so its strength is 0.
     */
    fun calculateStrength(entry: PasswordEntry): Int = decodePassword(entry.password).length

    private fun decodePassword(value: String): String = passwordDecoder(value) ?: ""

    /**
     * Returns null only for invalid Base64; bytes that are not valid UTF-8 are replaced, not
     * rejected.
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
     * Any unrecognized non-null string is taken as a folder id.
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

    private suspend fun resolveFilterAccess(filter: VaultFilter): VaultFilter {
        if (filter !is VaultFilter.MiveraVault) return filter
        return if (repository.hasCachedCloudEntries()) filter else VaultFilter.AllItems
    }

    /**
     * filterFlow changes at once; the settings write runs later in viewModelScope and may not
     * finish if the scope is cleared.
     */
    private fun applyFilterAccess(filter: VaultFilter, persist: Boolean) {
        filterFlow.value = filter
        if (persist) {
            viewModelScope.launch {
                getApplication<Application>().settingsRepository.setLastCategoryFilter(filter)
            }
        }
    }

    companion object {
        private const val TAG = "PasswordViewModel"
    }
}
