/*
 * Converts a resume marker to and from a ByteBuffer: a transfer id string, an unsigned segment
 * index, then a byte array. allocationSize adds the three field sizes, so a buffer sized by it
 * holds exactly what write puts in.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxIncrementalSyncResume: FfiConverterRustBuffer<MdbxIncrementalSyncResume> {
    override fun read(buf: ByteBuffer): MdbxIncrementalSyncResume {
        // The arguments are positional, so their order must match both the constructor's
        // parameters and the order of the writes.
        return MdbxIncrementalSyncResume(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: MdbxIncrementalSyncResume) = (
            FfiConverterString.allocationSize(value.`transferId`) +
            FfiConverterUInt.allocationSize(value.`nextSegmentIndex`) +
            FfiConverterByteArray.allocationSize(value.`previousSegmentSha256`)
    )

    override fun write(value: MdbxIncrementalSyncResume, buf: ByteBuffer) {
            FfiConverterString.write(value.`transferId`, buf)
            FfiConverterUInt.write(value.`nextSegmentIndex`, buf)
            FfiConverterByteArray.write(value.`previousSegmentSha256`, buf)
    }
}
