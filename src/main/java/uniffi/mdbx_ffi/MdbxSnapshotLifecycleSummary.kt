/*
 * Mutable record pairing a snapshot id and kind with an optional retention-eligibility string.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotLifecycleSummary(
    var snapshotId: kotlin.String,
    var kind: MdbxSnapshotKind,
    var retentionEligibleAt: kotlin.String?
) {
    
    companion object
}
