/*
 * Converts a pair of limit settings, general write limits and attachment batch limits, by chaining
 * the converters of those two types. Only the order of the two parts is fixed here; the byte
 * layout of each part lives in its own converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxCompositeWriteOperationLimits: FfiConverterRustBuffer<MdbxCompositeWriteOperationLimits> {
    override fun read(buf: ByteBuffer): MdbxCompositeWriteOperationLimits {
        return MdbxCompositeWriteOperationLimits(
            FfiConverterTypeMdbxWriteOperationLimits.read(buf),
            FfiConverterTypeMdbxAttachmentBatchLimits.read(buf),
        )
    }

    override fun allocationSize(value: MdbxCompositeWriteOperationLimits) = (
            FfiConverterTypeMdbxWriteOperationLimits.allocationSize(value.`writeLimits`) +
            FfiConverterTypeMdbxAttachmentBatchLimits.allocationSize(value.`attachmentLimits`)
    )

    /**
     * Write limits go first and attachment limits second, matching read. Any change to either
     * nested converter also changes this type's encoding, without any edit here.
     */
    override fun write(value: MdbxCompositeWriteOperationLimits, buf: ByteBuffer) {
            FfiConverterTypeMdbxWriteOperationLimits.write(value.`writeLimits`, buf)
            FfiConverterTypeMdbxAttachmentBatchLimits.write(value.`attachmentLimits`, buf)
    }
}
