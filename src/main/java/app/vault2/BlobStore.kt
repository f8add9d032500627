package app.vault2

import kotlinx.coroutines.flow.Flow

/** Attachment blobs of password entries, read by id. */
interface BlobStore {
    fun observeCount(): Flow<List<Any>>

    suspend fun readBlob(blobId: Long): ByteArray?
}
