/*
 * Encodes MdbxAttachmentWriteResult as a nested attachment record, then the commit id string, then
 * the alreadyCommitted flag, and decodes it in that same order. The record part uses the
 * MdbxAttachmentRecord converter, so this layout follows that one.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAttachmentWriteResult: FfiConverterRustBuffer<MdbxAttachmentWriteResult> {
    override fun allocationSize(value: MdbxAttachmentWriteResult) = (FfiConverterTypeMdbxAttachmentRecord.allocationSize(value.`attachment`) + FfiConverterString.allocationSize(value.`commitId`) + FfiConverterBoolean.allocationSize(value.`alreadyCommitted`))

    /**
     * The nested record comes first, so commitId can only be read correctly if the record
     * converter consumes exactly the bytes it wrote.
     */
    override fun read(buf: ByteBuffer): MdbxAttachmentWriteResult {
        return MdbxAttachmentWriteResult(
            attachment = FfiConverterTypeMdbxAttachmentRecord.read(buf),
            commitId = FfiConverterString.read(buf),
            alreadyCommitted = FfiConverterBoolean.read(buf),
        )
    }

    override fun write(value: MdbxAttachmentWriteResult, buf: ByteBuffer) {
        FfiConverterTypeMdbxAttachmentRecord.write(value.`attachment`, buf)
        FfiConverterString.write(value.`commitId`, buf)
        FfiConverterBoolean.write(value.`alreadyCommitted`, buf)
    }
}
