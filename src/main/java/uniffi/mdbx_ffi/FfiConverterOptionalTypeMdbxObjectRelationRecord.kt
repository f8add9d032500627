/*
 * Carries a nullable MdbxObjectRelationRecord across the buffer as a flag byte plus, only when it
 * is non-null, the encoding produced by FfiConverterTypeMdbxObjectRelationRecord.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxObjectRelationRecord : FfiConverterRustBuffer<MdbxObjectRelationRecord?> {
    override fun read(buf: ByteBuffer): MdbxObjectRelationRecord? {
        // The tag byte is consumed even for null, which leaves the buffer positioned at whatever
        // follows this value.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxObjectRelationRecord.read(buf)
    }

    override fun allocationSize(value: MdbxObjectRelationRecord?) = if (value == null) {
        1UL
    } else {
        1UL + FfiConverterTypeMdbxObjectRelationRecord.allocationSize(value)
    }

    override fun write(value: MdbxObjectRelationRecord?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxObjectRelationRecord.write(value, buf)
        }
    }
}
