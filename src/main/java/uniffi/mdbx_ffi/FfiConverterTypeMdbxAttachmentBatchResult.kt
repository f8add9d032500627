/*
 * Converts MdbxAttachmentBatchResult as a sequence of attachment records, then the commitId
 * string, then the alreadyCommitted flag.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAttachmentBatchResult : FfiConverterRustBuffer<MdbxAttachmentBatchResult> {
    /**
     * Fields are read in the order write emits them and passed positionally to the constructor;
     * allocationSize sums the same three parts so that the buffer fits what write puts into it.
     */
    override fun read(buf: ByteBuffer): MdbxAttachmentBatchResult {
        return MdbxAttachmentBatchResult(
            FfiConverterSequenceTypeMdbxAttachmentRecord.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: MdbxAttachmentBatchResult) = (
            FfiConverterSequenceTypeMdbxAttachmentRecord.allocationSize(value.attachments) +
            FfiConverterString.allocationSize(value.commitId) +
            FfiConverterBoolean.allocationSize(value.alreadyCommitted)
    )

    override fun write(value: MdbxAttachmentBatchResult, buf: ByteBuffer) {
        FfiConverterSequenceTypeMdbxAttachmentRecord.write(value.attachments, buf)
        FfiConverterString.write(value.commitId, buf)
        FfiConverterBoolean.write(value.alreadyCommitted, buf)
    }


}
