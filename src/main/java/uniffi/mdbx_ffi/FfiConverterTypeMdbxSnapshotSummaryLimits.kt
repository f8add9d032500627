/*
 * Serializes MdbxSnapshotSummaryLimits as two unsigned ints and one unsigned long, in this order:
 * page size limit, cursor byte limit, then text byte limit.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxSnapshotSummaryLimits: FfiConverterRustBuffer<MdbxSnapshotSummaryLimits> {
    override fun read(buf: ByteBuffer): MdbxSnapshotSummaryLimits {
        // The two UInt reads have the same type, so only their position separates maxPageSize from
        // maxCursorBytes.
        return MdbxSnapshotSummaryLimits(
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSnapshotSummaryLimits): ULong = (
            FfiConverterUInt.allocationSize(value.`maxPageSize`) +
            FfiConverterUInt.allocationSize(value.`maxCursorBytes`) +
            FfiConverterULong.allocationSize(value.`maxTextBytes`)
    )

    override fun write(value: MdbxSnapshotSummaryLimits, buf: ByteBuffer) {
        FfiConverterUInt.write(value.`maxPageSize`, buf)
        FfiConverterUInt.write(value.`maxCursorBytes`, buf)
        // maxTextBytes is the only field that uses the wider unsigned long, and it is written and
        // read last.
        FfiConverterULong.write(value.`maxTextBytes`, buf)
    }
}
