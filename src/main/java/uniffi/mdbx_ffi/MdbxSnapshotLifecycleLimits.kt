/*
 * Groups four unsigned limits: byte caps on metadata text and timestamps, and counts for prune
 * candidates and latest snapshots kept.
 */
package uniffi.mdbx_ffi

data class MdbxSnapshotLifecycleLimits (
    var `maxMetadataTextBytes`: kotlin.UInt,
    var `maxTimestampBytes`: kotlin.UInt,
    var `maxPruneCandidates`: kotlin.UInt,
    var `maxKeepLatest`: kotlin.UInt
) {
    companion object
}
