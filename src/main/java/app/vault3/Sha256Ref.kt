/*
 * Reads the nullable sha256 value of a DiffSession.FileMetadata as a FileStorageEntry.
 */
package app.vault3

private object Sha256Ref : FileStorageEntry<String?> {
    override fun get(store: DiffSession.FileMetadata): String? = store.sha256
}
