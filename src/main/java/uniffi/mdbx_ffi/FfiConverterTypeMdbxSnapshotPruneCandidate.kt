/*
 * Serializes a prune candidate as a nested snapshot summary followed by a required retention time
 * string, leaving the summary's layout to its own converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeMdbxSnapshotPruneCandidate : FfiConverterRustBuffer<MdbxSnapshotPruneCandidate> {
    override fun read(buf: ByteBuffer) = MdbxSnapshotPruneCandidate(
        summary = FfiConverterTypeMdbxSnapshotSummary.read(buf),
        retentionEligibleAt = FfiConverterString.read(buf),
    )

    override fun allocationSize(value: MdbxSnapshotPruneCandidate) = (
        FfiConverterTypeMdbxSnapshotSummary.allocationSize(value.summary) +
        FfiConverterString.allocationSize(value.retentionEligibleAt)
    )

    /**
     * The summary goes first, as read expects; its byte length varies, so the string can only be
     * found after it.
     */
    override fun write(value: MdbxSnapshotPruneCandidate, buf: ByteBuffer) {
        FfiConverterTypeMdbxSnapshotSummary.write(value.summary, buf)
        FfiConverterString.write(value.retentionEligibleAt, buf)
    }
}
