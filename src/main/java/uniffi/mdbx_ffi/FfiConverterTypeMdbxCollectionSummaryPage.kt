/*
 * Converts a page of collection summaries to and from a byte buffer as the list of items followed
 * by an optional cursor.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxCollectionSummaryPage: FfiConverterRustBuffer<MdbxCollectionSummaryPage> {
    override fun read(buf: ByteBuffer): MdbxCollectionSummaryPage {
        return MdbxCollectionSummaryPage(
            FfiConverterSequenceTypeMdbxCollectionSummary.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxCollectionSummaryPage) = (
            FfiConverterSequenceTypeMdbxCollectionSummary.allocationSize(value.items) +
            FfiConverterOptionalString.allocationSize(value.nextCursor)
    )

    override fun write(value: MdbxCollectionSummaryPage, buf: ByteBuffer) {
        FfiConverterSequenceTypeMdbxCollectionSummary.write(value.items, buf)
        // nextCursor may be null and comes after the whole item list, so read reaches it only once
        // every summary has been consumed.
        FfiConverterOptionalString.write(value.nextCursor, buf)
    }
}
