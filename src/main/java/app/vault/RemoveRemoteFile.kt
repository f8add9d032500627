/*
 * Passes a vault id and label to the importer to remove a remote file.
 */
package app.vault

internal suspend fun VaultViewModel.removeRemoteFile(
    id: Long,
    label: String,
) {
    importer.removeRemoteFile(id, label)
}
