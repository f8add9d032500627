/*
 * Serializes one page of conflict summaries: the summary sequence first, then an optional
 * next-cursor string. Because the cursor follows the items, a reader must consume every summary
 * before it can reach the cursor. read, write and allocationSize all keep this order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxConflictSummaryPage: FfiConverterRustBuffer<MdbxConflictSummaryPage> {
    override fun read(buf: ByteBuffer): MdbxConflictSummaryPage {
        return MdbxConflictSummaryPage(
            FfiConverterSequenceTypeMdbxConflictSummary.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxConflictSummaryPage) = value.let {
        (
            FfiConverterSequenceTypeMdbxConflictSummary.allocationSize(value.`items`) +
            FfiConverterOptionalString.allocationSize(value.`nextCursor`)
        )
    }

    override fun write(value: MdbxConflictSummaryPage, buf: ByteBuffer) {
        FfiConverterSequenceTypeMdbxConflictSummary.write(value.`items`, buf)
        FfiConverterOptionalString.write(value.`nextCursor`, buf)
    }
}
