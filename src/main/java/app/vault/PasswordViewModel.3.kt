package app.vault

import android.util.Log
import app.vault2.PasswordEntry
import app.sync.BiometricAuth
import app.sync.CredentialKind
import app.sync.SecuritySeverity
import app.sync.SyncPriority
import app.sync.SyncRequest
import app.sync.SyncScope
import app.sync.SyncTrigger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A manual request asks for a foreground run with a zero fresh window, and a page-visible request
 * runs silently with a 30_000 ms (30 s) fresh window. Both cover the password and TOTP of this one
 * entry.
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
 * Keeps entryList's order and keeps every entry whose id survives dedupeCandidatesAccess, so
 * repeated ids in entryList all stay.
 */
private fun PasswordViewModel.createForLists(entryList: List<PasswordEntry>, idList: List<Long>): List<PasswordEntry> {
    val set = dedupeCandidatesAccess(idList).map { it.id }.toSet()
    return entryList.filter { set.contains(it.id) }
}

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
     * Emits exactly one list per upstream list. If the search or the fetch fails, this falls back
     * to passing the upstream list on unchanged.
     */
    override suspend fun emit(value: List<PasswordEntry>) {
        var matchedIds: List<Long>
        try {
            // A null search result counts the same as no matches.
            matchedIds = viewModel.getProviderAccess().search(query) ?: emptyList()
        } catch (e: Exception) {
            Log.w("PasswordViewModel", "Custom field search failed", e)
            matchedIds = emptyList()
        }
        if (matchedIds.isNotEmpty()) {
            val known = value.map { it.id }.toSet()
            // Only ids missing from this emission are fetched. When every match is already
            // present, the list is emitted as it came.
            val unknownIds = matchedIds.filter { it !in known }
            if (unknownIds.isNotEmpty()) {
                var fetched: List<PasswordEntry>
                try {
                    fetched = viewModel.getRepository().getEntriesByIds(unknownIds)
                } catch (e: Exception) {
                    Log.w("PasswordViewModel", "Failed to fetch custom field matched entries", e)
                    fetched = emptyList()
                }
                // distinctBy keeps the first occurrence, so an upstream entry wins over a fetched
                // one with the same id. For example, value [1, 2] plus fetched [2, 3] gives [1, 2,
                // 3].
                downstream.emit((value + fetched).distinctBy { it.id })
                return
            }
        }
        downstream.emit(value)
    }
}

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
        // The filter must be KeePassDatabaseUncategorized, or the cast throws on the first
        // emission.
        val databaseId = (filter as VaultFilter.KeePassDatabaseUncategorized).databaseId
        val result = value.filter { entry ->
            val parent = entry.parentId
            val notes = entry.notes
            // Null notes and blank notes both pass.
            parent == databaseId && (notes == null || notes.isBlank())
        }
        downstream.emit(result)
    }
}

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
        val result = value.filter { entry ->
            val id = entry.vaultId
            id == vaultId && entry.isFavorite
        }
        downstream.emit(result)
    }
}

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
        // The filter must be MdbxDatabase, or the cast throws on the first emission.
        val databaseId = (filter as VaultFilter.MdbxDatabase).databaseId
        val result = value.filter { it.databaseId == databaseId }
        downstream.emit(result)
    }
}
