/*
 * Reads the nullable fileName of a DiffSession.FileMetadata as a FileStorageEntry.
 */
package app.vault3

private object FileNameRef : FileStorageEntry<String?> {
    override fun get(store: DiffSession.FileMetadata): String? = store.fileName
}
