/*
 * Reads and writes MdbxObjectRelationSummary? with a leading byte, 0 for absent and 1 for present,
 * and hands the summary's own bytes to FfiConverterTypeMdbxObjectRelationSummary.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxObjectRelationSummary : FfiConverterRustBuffer<MdbxObjectRelationSummary?> {
    override fun read(buf: ByteBuffer): MdbxObjectRelationSummary? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxObjectRelationSummary.read(buf)
    }

    /**
     * Mirrors write: one byte for the tag, plus the summary's size only when a summary is written.
     */
    override fun allocationSize(value: MdbxObjectRelationSummary?) = if (value == null) {
        1UL
    } else {
        1UL + FfiConverterTypeMdbxObjectRelationSummary.allocationSize(value)
    }

    override fun write(value: MdbxObjectRelationSummary?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxObjectRelationSummary.write(value, buf)
        }
    }
}
