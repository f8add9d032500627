/*
 * Pairs a tombstone id and its eligibility flag with its list of blockers.
 */
package uniffi.mdbx_ffi

data class MdbxTombstonePurgeEligibility (
    var `tombstoneId`: kotlin.String
    ,var `eligible`: kotlin.Boolean
    ,var `blockers`: List<MdbxTombstonePurgeBlocker>
) {
    companion object
}
