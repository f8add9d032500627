/*
 * Converts MdbxObjectRelationSummaryPage by writing its items list through the relation-summary
 * sequence converter, then its nextCursor through the optional-string converter. read consumes
 * them in the same order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxObjectRelationSummaryPage: FfiConverterRustBuffer<MdbxObjectRelationSummaryPage> {
    override fun read(buf: ByteBuffer): MdbxObjectRelationSummaryPage {
        return MdbxObjectRelationSummaryPage(
            FfiConverterSequenceTypeMdbxObjectRelationSummary.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxObjectRelationSummaryPage): ULong = (
        FfiConverterSequenceTypeMdbxObjectRelationSummary.allocationSize(value.items) +
        FfiConverterOptionalString.allocationSize(value.nextCursor)
    )

    /**
     * Items must precede the cursor, because read takes the sequence first.
     */
    override fun write(value: MdbxObjectRelationSummaryPage, buf: ByteBuffer) {
            FfiConverterSequenceTypeMdbxObjectRelationSummary.write(value.items, buf)
            FfiConverterOptionalString.write(value.nextCursor, buf)
    }
}
