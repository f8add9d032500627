package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * Nests two limit records back to back with no length prefix added here. attachmentLimits decodes
 * correctly only if writeLimits consumed exactly its own bytes.
 */
public object FfiConverterTypeMdbxCompositeWriteOperationLimits: FfiConverterRustBuffer<MdbxCompositeWriteOperationLimits> {
    override fun read(buf: ByteBuffer): MdbxCompositeWriteOperationLimits {
        return MdbxCompositeWriteOperationLimits(
            FfiConverterTypeMdbxWriteOperationLimits.read(buf),
            FfiConverterTypeMdbxAttachmentBatchLimits.read(buf),
        )
    }

    override fun allocationSize_I7RO_PI(value: MdbxCompositeWriteOperationLimits) = (
            FfiConverterTypeMdbxWriteOperationLimits.allocationSize_I7RO_PI(value.`writeLimits`) +
            FfiConverterTypeMdbxAttachmentBatchLimits.allocationSize_I7RO_PI(value.`attachmentLimits`)
    )

    override fun write(value: MdbxCompositeWriteOperationLimits, buf: ByteBuffer) {
            FfiConverterTypeMdbxWriteOperationLimits.write(value.`writeLimits`, buf)
            FfiConverterTypeMdbxAttachmentBatchLimits.write(value.`attachmentLimits`, buf)
    }
}
