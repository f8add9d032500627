/*
 * Encodes one page of label summaries as the sequence of MdbxObjectLabelSummary items followed by
 * an optional nextCursor string, and read, write and allocationSize all keep that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxObjectLabelSummaryPage: FfiConverterRustBuffer<MdbxObjectLabelSummaryPage> {
    override fun read(buf: ByteBuffer): MdbxObjectLabelSummaryPage {
        return MdbxObjectLabelSummaryPage(
            items = FfiConverterSequenceTypeMdbxObjectLabelSummary.read(buf),
            nextCursor = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxObjectLabelSummaryPage) = (
            FfiConverterSequenceTypeMdbxObjectLabelSummary.allocationSize(value.items) +
            FfiConverterOptionalString.allocationSize(value.nextCursor)
    )

    override fun write(value: MdbxObjectLabelSummaryPage, buf: ByteBuffer) {
            FfiConverterSequenceTypeMdbxObjectLabelSummary.write(value.items, buf)
            // A null nextCursor is still written, as the optional converter's absent marker, so
            // read finds a value in this position either way.
            FfiConverterOptionalString.write(value.nextCursor, buf)
    }
}
