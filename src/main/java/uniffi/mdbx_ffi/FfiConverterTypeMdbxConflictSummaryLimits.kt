/*
 * Serializes the conflict summary limits as five unsigned numbers in fixed order: two UInts, a
 * ULong, a UInt and a ULong. read, allocationSize and write each walk that same sequence, so
 * changing a field's type or position must be done in all three.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxConflictSummaryLimits: FfiConverterRustBuffer<MdbxConflictSummaryLimits> {
    override fun read(buf: ByteBuffer): MdbxConflictSummaryLimits {
        return MdbxConflictSummaryLimits(
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Every field is a fixed-width number, so the size does not depend on the values held. With
     * four-byte UInts and eight-byte ULongs the total is 4+4+8+4+8 = 28.
     */
    override fun allocationSize(value: MdbxConflictSummaryLimits) = value.let {
        (
            FfiConverterUInt.allocationSize(value.`maxPageSize`) +
            FfiConverterUInt.allocationSize(value.`maxCursorBytes`) +
            FfiConverterULong.allocationSize(value.`maxFieldsJsonBytes`) +
            FfiConverterUInt.allocationSize(value.`maxFieldCount`) +
            FfiConverterULong.allocationSize(value.`maxFieldPathBytes`)
        )
    }

    override fun write(value: MdbxConflictSummaryLimits, buf: ByteBuffer) {
        FfiConverterUInt.write(value.`maxPageSize`, buf)
        FfiConverterUInt.write(value.`maxCursorBytes`, buf)
        FfiConverterULong.write(value.`maxFieldsJsonBytes`, buf)
        FfiConverterUInt.write(value.`maxFieldCount`, buf)
        FfiConverterULong.write(value.`maxFieldPathBytes`, buf)
    }
}
