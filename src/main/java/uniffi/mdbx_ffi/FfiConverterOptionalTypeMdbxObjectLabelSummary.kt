/*
 * Serializes an optional MdbxObjectLabelSummary by putting a single flag byte before the inner
 * converter's bytes, so a null takes exactly one byte.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxObjectLabelSummary : FfiConverterRustBuffer<MdbxObjectLabelSummary?> {
    override fun read(buf: ByteBuffer): MdbxObjectLabelSummary? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxObjectLabelSummary.read(buf)
    }

    override fun allocationSize(value: MdbxObjectLabelSummary?) = if (value == null) {
        1UL
    } else {
        1UL + FfiConverterTypeMdbxObjectLabelSummary.allocationSize(value)
    }

    override fun write(value: MdbxObjectLabelSummary?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must come before the payload because read consumes it first to decide
            // whether to parse any further.
            buf.put(1)
            FfiConverterTypeMdbxObjectLabelSummary.write(value, buf)
        }
    }
}
