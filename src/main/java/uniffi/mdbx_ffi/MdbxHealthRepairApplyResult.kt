/*
 * Result of applying a health repair: its status, optional snapshot and commit ids, repaired
 * count, alreadyCommitted flag, and a health check result.
 */
package uniffi.mdbx_ffi

data class `MdbxHealthRepairApplyResult` (
    var `status`: MdbxHealthRepairStatus,
    var `snapshotId`: kotlin.String?,
    var `commitId`: kotlin.String?,
    var `repairedCount`: kotlin.ULong,
    var `alreadyCommitted`: kotlin.Boolean,
    var `health`: MdbxHealthCheckResult
) {
    
    companion object
}
