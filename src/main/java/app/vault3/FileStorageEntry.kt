package app.vault3

/** Reads one field of an attachment's [DiffSession.FileMetadata]. */
interface FileStorageEntry<T> {
    fun get(store: DiffSession.FileMetadata): T
}
