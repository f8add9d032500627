/*
 * Records a transfer's resume point: next segment index and previous hash.
 */
package uniffi.mdbx_ffi

data class MdbxIncrementalSyncResume (
    var `transferId`: kotlin.String, 
    var `nextSegmentIndex`: kotlin.UInt, 
    var `previousSegmentSha256`: kotlin.ByteArray
) {
    
    companion object
}
