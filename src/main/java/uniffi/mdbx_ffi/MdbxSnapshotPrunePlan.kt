/*
 * Bundles prune candidates with a plan token, keep-latest count, more-results flag and unsigned
 * byte total.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotPrunePlan(
    var planToken: kotlin.String,
    var keepLatest: kotlin.UInt,
    var candidates: List<MdbxSnapshotPruneCandidate>,
    var hasMore: kotlin.Boolean,
    var totalCiphertextBytes: kotlin.ULong
) {
    
    companion object
}
