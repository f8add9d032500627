/*
 * Carries a scheduled purge's tombstone id, eligibility time and commit id, all required.
 */
package uniffi.mdbx_ffi

data class MdbxTombstonePurgeScheduleResult (
    var `tombstoneId`: kotlin.String
    ,var `purgeEligibleAt`: kotlin.String
    ,var `commitId`: kotlin.String
) {
    companion object
}
