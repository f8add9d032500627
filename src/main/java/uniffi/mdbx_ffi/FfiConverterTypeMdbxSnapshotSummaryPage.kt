/*
 * Converts MdbxSnapshotSummaryPage to and from a ByteBuffer by passing each field to its own
 * converter in one fixed order: first the summary list, then the optional next cursor.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxSnapshotSummaryPage: FfiConverterRustBuffer<MdbxSnapshotSummaryPage> {
    override fun read(buf: ByteBuffer): MdbxSnapshotSummaryPage {
        // Constructor arguments are taken by position in the order write emits them, so reordering
        // either side breaks decoding.
        return MdbxSnapshotSummaryPage(
            FfiConverterSequenceTypeMdbxSnapshotSummary.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSnapshotSummaryPage) = (
            FfiConverterSequenceTypeMdbxSnapshotSummary.allocationSize(value.`items`) +
            FfiConverterOptionalString.allocationSize(value.`nextCursor`)
    )

    override fun write(value: MdbxSnapshotSummaryPage, buf: ByteBuffer) {
            FfiConverterSequenceTypeMdbxSnapshotSummary.write(value.`items`, buf)
            FfiConverterOptionalString.write(value.`nextCursor`, buf)
    }
}
