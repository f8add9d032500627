/*
 * Serializes a snapshot lifecycle summary: its id, its kind through the enum converter, and an
 * optional retention time, in the same order for reading, writing and sizing.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeMdbxSnapshotLifecycleSummary : FfiConverterRustBuffer<MdbxSnapshotLifecycleSummary> {
    override fun read(buf: ByteBuffer) = MdbxSnapshotLifecycleSummary(
        snapshotId = FfiConverterString.read(buf),
        kind = FfiConverterTypeMdbxSnapshotKind.read(buf),
        retentionEligibleAt = FfiConverterOptionalString.read(buf),
    )

    /**
     * The kind always adds 4 bytes, so only the id and the optional retention value vary in size.
     */
    override fun allocationSize(value: MdbxSnapshotLifecycleSummary) = (
        FfiConverterString.allocationSize(value.snapshotId) +
        FfiConverterTypeMdbxSnapshotKind.allocationSize(value.kind) +
        FfiConverterOptionalString.allocationSize(value.retentionEligibleAt)
    )

    override fun write(value: MdbxSnapshotLifecycleSummary, buf: ByteBuffer) {
        FfiConverterString.write(value.snapshotId, buf)
        FfiConverterTypeMdbxSnapshotKind.write(value.kind, buf)
        FfiConverterOptionalString.write(value.retentionEligibleAt, buf)
    }
}
