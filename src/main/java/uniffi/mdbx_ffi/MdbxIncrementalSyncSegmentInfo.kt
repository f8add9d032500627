/*
 * Describes one incremental sync segment: its vault, device, transfer and index, base and result
 * checkpoints, counts, payload hash and file size.
 */
package uniffi.mdbx_ffi

/**
 * Generated equality compares the ByteArray hashes by reference, not content.
 */
data class MdbxIncrementalSyncSegmentInfo (
    var `vaultId`: kotlin.String, 
    var `sourceDeviceId`: kotlin.String, 
    var `transferId`: kotlin.String, 
    var `segmentIndex`: kotlin.UInt, 
    var `isLast`: kotlin.Boolean, 
    var `base`: MdbxIncrementalSyncCheckpoint, 
    var `result`: MdbxIncrementalSyncCheckpoint, 
    var `nextResume`: MdbxIncrementalSyncResume?, 
    var `commitCount`: kotlin.UInt, 
    var `deltaCount`: kotlin.UInt, 
    var `payloadSha256`: kotlin.ByteArray, 
    var `fileSizeBytes`: kotlin.ULong
) {
    
    companion object
}
