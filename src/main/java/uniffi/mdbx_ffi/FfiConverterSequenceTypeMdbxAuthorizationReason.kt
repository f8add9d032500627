/*
 * Serializes lists of authorization reasons as a 4-byte count plus each reason's own encoding, and
 * read, allocationSize and write all share that layout.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxAuthorizationReason: FfiConverterRustBuffer<List<MdbxAuthorizationReason>> {
    override fun read(buf: ByteBuffer): List<MdbxAuthorizationReason> {
        val len = buf.getInt()
        return List<MdbxAuthorizationReason>(len) {
            FfiConverterTypeMdbxAuthorizationReason.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxAuthorizationReason>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxAuthorizationReason.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxAuthorizationReason>, buf: ByteBuffer) {
        // The count goes first because read takes it to know how many reasons to decode after it.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxAuthorizationReason.write(it, buf)
        }
    }
}
