/*
 * Gives internal callers access to loadLatestDelta, returning its snapshot for the database or
 * null.
 */
package app.vault

import repo.MdbxCommitSnapshot

internal suspend fun VaultViewModel.readLatestDelta(databaseId: Long): MdbxCommitSnapshot? {
    return loadLatestDelta(databaseId)
}
