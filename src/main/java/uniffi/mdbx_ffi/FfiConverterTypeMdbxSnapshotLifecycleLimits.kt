/*
 * Carries four UInt limits for snapshot lifecycle handling across the FFI buffer, one after
 * another with no tags, so each limit's meaning comes only from its position; read, write and
 * allocationSize must keep the same order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeMdbxSnapshotLifecycleLimits : FfiConverterRustBuffer<MdbxSnapshotLifecycleLimits> {
    override fun read(buf: ByteBuffer) = MdbxSnapshotLifecycleLimits(
        maxMetadataTextBytes = FfiConverterUInt.read(buf),
        maxTimestampBytes = FfiConverterUInt.read(buf),
        maxPruneCandidates = FfiConverterUInt.read(buf),
        maxKeepLatest = FfiConverterUInt.read(buf),
    )

    override fun allocationSize(value: MdbxSnapshotLifecycleLimits) = (
        FfiConverterUInt.allocationSize(value.maxMetadataTextBytes) +
        FfiConverterUInt.allocationSize(value.maxTimestampBytes) +
        FfiConverterUInt.allocationSize(value.maxPruneCandidates) +
        FfiConverterUInt.allocationSize(value.maxKeepLatest)
    )

    /**
     * All four fields share one converter, so a reordering here would not fail but would give each
     * limit another limit's value.
     */
    override fun write(value: MdbxSnapshotLifecycleLimits, buf: ByteBuffer) {
        FfiConverterUInt.write(value.maxMetadataTextBytes, buf)
        FfiConverterUInt.write(value.maxTimestampBytes, buf)
        FfiConverterUInt.write(value.maxPruneCandidates, buf)
        FfiConverterUInt.write(value.maxKeepLatest, buf)
    }
}
