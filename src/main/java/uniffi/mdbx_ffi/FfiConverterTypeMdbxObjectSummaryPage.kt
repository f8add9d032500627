/*
 * Converts MdbxObjectSummaryPage as an object-summary sequence followed by an optional nextCursor
 * string. Reads and writes follow that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxObjectSummaryPage: FfiConverterRustBuffer<MdbxObjectSummaryPage> {
    override fun read(buf: ByteBuffer): MdbxObjectSummaryPage {
        return MdbxObjectSummaryPage(
            FfiConverterSequenceTypeMdbxObjectSummary.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxObjectSummaryPage): ULong = (
        FfiConverterSequenceTypeMdbxObjectSummary.allocationSize(value.items) +
        FfiConverterOptionalString.allocationSize(value.nextCursor)
    )

    /**
     * Swapping these two writes would make read decode the cursor bytes as a sequence.
     */
    override fun write(value: MdbxObjectSummaryPage, buf: ByteBuffer) {
            FfiConverterSequenceTypeMdbxObjectSummary.write(value.items, buf)
            FfiConverterOptionalString.write(value.nextCursor, buf)
    }
}
