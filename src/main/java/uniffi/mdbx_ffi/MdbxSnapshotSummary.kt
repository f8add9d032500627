/*
 * Describes one snapshot by base commit, hash, ciphertext size as an unsigned 64-bit byte count,
 * creating device and creation-time string.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotSummary (
    var `snapshotId`: kotlin.String, 
    var `baseCommitId`: kotlin.String, 
    var `snapshotHash`: kotlin.String, 
    var `snapshotCiphertextBytes`: kotlin.ULong, 
    var `createdAt`: kotlin.String, 
    var `createdByDeviceId`: kotlin.String) {
    companion object
}
