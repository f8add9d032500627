/*
 * Converts one page of label assignment summaries to and from a byte buffer. The page is written
 * as the sequence of summaries followed by an optional next cursor string.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxObjectLabelAssignmentSummaryPage: FfiConverterRustBuffer<MdbxObjectLabelAssignmentSummaryPage> {
    /**
     * The items sequence is decoded before the cursor, matching the order in write.
     */
    override fun read(buf: ByteBuffer) = MdbxObjectLabelAssignmentSummaryPage(
        FfiConverterSequenceTypeMdbxObjectLabelAssignmentSummary.read(buf),
        FfiConverterOptionalString.read(buf),
    )

    override fun allocationSize(value: MdbxObjectLabelAssignmentSummaryPage) = (
            FfiConverterSequenceTypeMdbxObjectLabelAssignmentSummary.allocationSize(value.`items`) +
            FfiConverterOptionalString.allocationSize(value.`nextCursor`)
    )

    override fun write(value: MdbxObjectLabelAssignmentSummaryPage, buf: ByteBuffer) {
        FfiConverterSequenceTypeMdbxObjectLabelAssignmentSummary.write(value.`items`, buf)
        FfiConverterOptionalString.write(value.`nextCursor`, buf)
    }
}
