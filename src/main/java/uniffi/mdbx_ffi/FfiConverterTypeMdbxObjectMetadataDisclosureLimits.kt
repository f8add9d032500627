/*
 * Moves MdbxObjectMetadataDisclosureLimits across the buffer as its single maxPayloadBytes field,
 * which is encoded as an unsigned 64-bit value.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxObjectMetadataDisclosureLimits: FfiConverterRustBuffer<MdbxObjectMetadataDisclosureLimits> {
    override fun read(buf: ByteBuffer): MdbxObjectMetadataDisclosureLimits {
        return MdbxObjectMetadataDisclosureLimits(
            maxPayloadBytes = FfiConverterULong.read(buf),
        )
    }

    /**
     * ULong has a fixed eight-byte encoding, so this comes to 8 whatever the limit is.
     */
    override fun allocationSize(value: MdbxObjectMetadataDisclosureLimits) = (
            FfiConverterULong.allocationSize(value.maxPayloadBytes)
    )

    override fun write(value: MdbxObjectMetadataDisclosureLimits, buf: ByteBuffer) {
            FfiConverterULong.write(value.maxPayloadBytes, buf)
    }
}
