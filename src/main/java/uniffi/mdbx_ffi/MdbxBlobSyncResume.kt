/*
 * Snapshot of blob sync progress in one namespace: the manifest checkpoint, cursor and completion
 * flag, plus the current blob's total size and next durable offset.
 */
package uniffi.mdbx_ffi

data class MdbxBlobSyncResume (
    var `namespaceId`: kotlin.String, 
    var `manifestCheckpoint`: kotlin.String?, 
    var `manifestCursor`: kotlin.String?, 
    var `currentBlobId`: kotlin.String?, 
    var `totalSize`: kotlin.ULong, 
    var `nextDurableOffset`: kotlin.ULong, 
    var `manifestComplete`: kotlin.Boolean
) {
    companion object
}
