/*
 * Wraps a single UInt display-name limit for the FFI buffer, so the encoded form is just that one
 * value, with no extra framing added by this converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeMdbxSnapshotManagementLimits : FfiConverterRustBuffer<MdbxSnapshotManagementLimits> {
    override fun read(buf: ByteBuffer) = MdbxSnapshotManagementLimits(
        maxDisplayNameBytes = FfiConverterUInt.read(buf),
    )

    override fun allocationSize(value: MdbxSnapshotManagementLimits) = (
        FfiConverterUInt.allocationSize(value.maxDisplayNameBytes)
    )

    override fun write(value: MdbxSnapshotManagementLimits, buf: ByteBuffer) {
        FfiConverterUInt.write(value.maxDisplayNameBytes, buf)
    }
}
