/*
 * Encodes one page of attachment summaries as the item list followed by an optional cursor string,
 * and decodes it again in that same order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAttachmentSummaryPage: FfiConverterRustBuffer<MdbxAttachmentSummaryPage> {
    override fun allocationSize(value: MdbxAttachmentSummaryPage) = (FfiConverterSequenceTypeMdbxAttachmentSummary.allocationSize(value.`items`) + FfiConverterOptionalString.allocationSize(value.`nextCursor`))

    /**
     * The items are decoded first by the sequence converter, so nextCursor is read only after
     * every summary has been consumed from the buffer.
     */
    override fun read(buf: ByteBuffer): MdbxAttachmentSummaryPage {
        return MdbxAttachmentSummaryPage(
            items = FfiConverterSequenceTypeMdbxAttachmentSummary.read(buf),
            nextCursor = FfiConverterOptionalString.read(buf),
        )
    }

    override fun write(value: MdbxAttachmentSummaryPage, buf: ByteBuffer) {
        FfiConverterSequenceTypeMdbxAttachmentSummary.write(value.`items`, buf)
        FfiConverterOptionalString.write(value.`nextCursor`, buf)
    }
}
