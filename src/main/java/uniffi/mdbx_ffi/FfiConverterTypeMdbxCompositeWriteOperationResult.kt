/*
 * Converts a composite write result to and from a ByteBuffer as two back-to-back parts: first the
 * operation result, then the attachment record sequence. read, write and allocationSize must walk
 * these parts in the same order, because the buffer holds no field markers that could realign a
 * mismatch.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxCompositeWriteOperationResult: FfiConverterRustBuffer<MdbxCompositeWriteOperationResult> {
    override fun read(buf: ByteBuffer): MdbxCompositeWriteOperationResult {
        return MdbxCompositeWriteOperationResult(
            FfiConverterTypeMdbxWriteOperationResult.read(buf),
            FfiConverterSequenceTypeMdbxAttachmentRecord.read(buf),
        )
    }

    override fun allocationSize(value: MdbxCompositeWriteOperationResult) = value.let {
        (
            FfiConverterTypeMdbxWriteOperationResult.allocationSize(value.`operation`) +
            FfiConverterSequenceTypeMdbxAttachmentRecord.allocationSize(value.`attachments`)
        )
    }

    override fun write(value: MdbxCompositeWriteOperationResult, buf: ByteBuffer) {
        FfiConverterTypeMdbxWriteOperationResult.write(value.`operation`, buf)
        FfiConverterSequenceTypeMdbxAttachmentRecord.write(value.`attachments`, buf)
    }
}
