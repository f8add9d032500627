/*
 * Reads the nullable parentEntryId of a DiffSession.FileMetadata as a FileStorageEntry.
 */
package app.vault3

private object ParentEntryIdRef : FileStorageEntry<String?> {
    override fun get(store: DiffSession.FileMetadata): String? = store.parentEntryId
}
