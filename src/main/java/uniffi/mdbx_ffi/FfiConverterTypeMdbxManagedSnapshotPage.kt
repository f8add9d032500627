/*
 * Converts one page of managed snapshot summaries: the list of items comes first, followed by an
 * optional cursor string, and each part is handled by its own converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxManagedSnapshotPage: FfiConverterRustBuffer<MdbxManagedSnapshotPage> {
    override fun read(buf: ByteBuffer): MdbxManagedSnapshotPage {
        return MdbxManagedSnapshotPage(
            items = FfiConverterSequenceTypeMdbxManagedSnapshotSummary.read(buf),
            nextCursor = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxManagedSnapshotPage): ULong {
        return (FfiConverterSequenceTypeMdbxManagedSnapshotSummary.allocationSize(value.items) + FfiConverterOptionalString.allocationSize(value.nextCursor))
    }

    override fun write(value: MdbxManagedSnapshotPage, buf: ByteBuffer) {
        FfiConverterSequenceTypeMdbxManagedSnapshotSummary.write(value.items, buf)
        // The cursor may be null, so it goes through the optional-string converter rather than the
        // plain string one.
        FfiConverterOptionalString.write(value.nextCursor, buf)
    }
}
