package app.vault2

/** The stored size of an upload target; null when it has none. */
interface UploadDao {
    suspend fun sizeOf(target: UploadTarget): Long?
}
