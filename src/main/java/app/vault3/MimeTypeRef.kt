/*
 * Reads the nullable mimeType of a DiffSession.FileMetadata as a FileStorageEntry.
 */
package app.vault3

private object MimeTypeRef : FileStorageEntry<String?> {
    override fun get(store: DiffSession.FileMetadata): String? = store.mimeType
}
