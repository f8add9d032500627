/*
 * Handles optional MdbxObjectSummary values: write emits a 0 or 1 marker before any payload, and
 * read checks that marker before it calls FfiConverterTypeMdbxObjectSummary.read.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxObjectSummary : FfiConverterRustBuffer<MdbxObjectSummary?> {
    override fun read(buf: ByteBuffer): MdbxObjectSummary? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxObjectSummary.read(buf)
    }

    override fun allocationSize(value: MdbxObjectSummary?) = if (value == null) {
        1UL
    } else {
        1UL + FfiConverterTypeMdbxObjectSummary.allocationSize(value)
    }

    override fun write(value: MdbxObjectSummary?, buf: ByteBuffer) {
        // A null writes only the zero marker, so no payload bytes follow it for this value.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxObjectSummary.write(value, buf)
        }
    }
}
