/*
 * Encodes MdbxAttachmentBatchLimits as four unsigned longs back to back and decodes them in the
 * same order: maxCommands, maxPlaintextBytesPerCommand, maxPlaintextBytes, chunkSize.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAttachmentBatchLimits : FfiConverterRustBuffer<MdbxAttachmentBatchLimits> {
    override fun read(buf: ByteBuffer): MdbxAttachmentBatchLimits {
        // The reads are positional, so swapping two lines here or in write would silently exchange
        // two limits, because every field has the same type and no decoding error would show it.
        return MdbxAttachmentBatchLimits(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: MdbxAttachmentBatchLimits) = (
            FfiConverterULong.allocationSize(value.maxCommands) +
            FfiConverterULong.allocationSize(value.maxPlaintextBytesPerCommand) +
            FfiConverterULong.allocationSize(value.maxPlaintextBytes) +
            FfiConverterULong.allocationSize(value.chunkSize)
    )

    override fun write(value: MdbxAttachmentBatchLimits, buf: ByteBuffer) {
        FfiConverterULong.write(value.maxCommands, buf)
        FfiConverterULong.write(value.maxPlaintextBytesPerCommand, buf)
        FfiConverterULong.write(value.maxPlaintextBytes, buf)
        FfiConverterULong.write(value.chunkSize, buf)
    }


}
