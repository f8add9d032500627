/*
 * Pairs a snapshot summary with a required, non-null retention-eligibility string.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotPruneCandidate(
    var summary: MdbxSnapshotSummary,
    var retentionEligibleAt: kotlin.String
) {
    
    companion object
}
