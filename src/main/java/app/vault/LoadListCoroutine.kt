/*
 * Lists databases under a drive path for one account and wraps any exception, including one from
 * path normalization, in a failed Result.
 */
package app.vault

import app.backup.DriveApi
import app.backup.DriveRepository

internal suspend fun loadListCoroutine(
    path: String,
    repository: DatabaseRepository,
    accountId: String
): Result<DatabaseRepository.DirectoryListing> {
    return runCatching {
        val normalizedPath = DriveApi.normalizePath(path)
        val rows = DriveRepository(DatabaseRepository.getContext(repository), accountId).listDatabases(normalizedPath)
        // The listing carries the normalized path, not the caller's raw input.
        DatabaseRepository.DirectoryListing(normalizedPath, rows)
    }
}
