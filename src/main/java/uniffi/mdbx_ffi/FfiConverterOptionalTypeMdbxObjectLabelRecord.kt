/*
 * Wraps FfiConverterTypeMdbxObjectLabelRecord so a nullable MdbxObjectLabelRecord goes through a
 * buffer as a tag byte, 0 for null and 1 otherwise, followed by the record's own encoding.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxObjectLabelRecord : FfiConverterRustBuffer<MdbxObjectLabelRecord?> {
    override fun read(buf: ByteBuffer): MdbxObjectLabelRecord? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxObjectLabelRecord.read(buf)
    }

    /**
     * The extra 1UL counts the tag byte, which is written in both branches.
     */
    override fun allocationSize(value: MdbxObjectLabelRecord?) = if (value == null) {
        1UL
    } else {
        1UL + FfiConverterTypeMdbxObjectLabelRecord.allocationSize(value)
    }

    override fun write(value: MdbxObjectLabelRecord?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxObjectLabelRecord.write(value, buf)
        }
    }
}
