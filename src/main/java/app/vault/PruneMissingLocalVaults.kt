/*
 * Scans all stored vault entries, logs and deletes each non-WebDAV entry that canSyncVault
 * rejects, and returns the deleted ids in scan order.
 */
package app.vault

import app.vault2.SourceType
import logging.AppLog

/**
 * Removes vault entries that are not WebDAV-backed and fail [canSyncVault], returning their ids.
 */
internal suspend fun VaultViewModel.pruneMissingLocalVaults(): List<Long> {
    val missingEntries = vaultDao.getAllEntries().filter { entry ->
        val remove = entry.resolvedSourceType != SourceType.REMOTE_WEBDAV && !canSyncVault(entry)
        if (remove) {
            AppLog.debug(
                "[MDBX][pruneMissingLocalVaults] removing id=${entry.id} " +
                    "sourceType=${entry.sourceType} engine=${entry.engine}",
            )
        }
        remove
    }
    // Filtering finishes before any deletion; an id is added only after deleteVault returns, so a
    // throwing delete stops the loop.
    val deletedIds = mutableListOf<Long>()
    for (entry in missingEntries) {
        deleteVault(entry.id)
        deletedIds.add(entry.id)
    }
    return deletedIds
}
