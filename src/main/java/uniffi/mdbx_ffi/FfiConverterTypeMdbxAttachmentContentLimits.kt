/*
 * Converts MdbxAttachmentContentLimits as two unsigned longs, chunkSize followed by
 * maxPlaintextBytes.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAttachmentContentLimits : FfiConverterRustBuffer<MdbxAttachmentContentLimits> {
    override fun read(buf: ByteBuffer): MdbxAttachmentContentLimits {
        // Both fields share a type, so this order must match write exactly; swapping them would
        // exchange the chunk size and the byte limit without any error.
        return MdbxAttachmentContentLimits(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: MdbxAttachmentContentLimits) = (
            FfiConverterULong.allocationSize(value.chunkSize) +
            FfiConverterULong.allocationSize(value.maxPlaintextBytes)
    )

    override fun write(value: MdbxAttachmentContentLimits, buf: ByteBuffer) {
        FfiConverterULong.write(value.chunkSize, buf)
        FfiConverterULong.write(value.maxPlaintextBytes, buf)
    }


}
