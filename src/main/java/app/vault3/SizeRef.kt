/*
 * Reads the non-null size of a DiffSession.FileMetadata as a FileStorageEntry.
 */
package app.vault3

private object SizeRef : FileStorageEntry<Long> {
    override fun get(store: DiffSession.FileMetadata): Long = store.size
}
