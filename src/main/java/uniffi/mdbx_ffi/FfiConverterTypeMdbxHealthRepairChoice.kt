/*
 * Converts MdbxHealthRepairChoice to and from a 4-byte integer in a ByteBuffer, where wire values
 * start at 1, so the first entry is sent as 1.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxHealthRepairChoice : FfiConverterRustBuffer<MdbxHealthRepairChoice> {
    override fun read(buf: ByteBuffer) = try {
        // A wire value of 0, or one above the entry count, falls outside entries and throws.
        MdbxHealthRepairChoice.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxHealthRepairChoice) = 4UL

    override fun write(value: MdbxHealthRepairChoice, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
