/*
 * Describes a manual sync bundle's source vault and device, head commit and payload; embedded in
 * MdbxManualSyncApplyResult.
 */
package uniffi.mdbx_ffi

data class MdbxManualSyncBundleInfo (
    var `vaultId`: kotlin.String, 
    var `sourceDeviceId`: kotlin.String, 
    var `headCommitId`: kotlin.String, 
    var `commitCount`: kotlin.UInt, 
    var `exportedAt`: kotlin.String, 
    var `payloadSha256`: kotlin.ByteArray, 
    var `fileSizeBytes`: kotlin.ULong
) {
    companion object
}
