/*
 * Maps MdbxHealthRepairItemKind to a 4-byte integer equal to its ordinal plus 1, and back.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxHealthRepairItemKind : FfiConverterRustBuffer<MdbxHealthRepairItemKind> {
    override fun read(buf: ByteBuffer) = try {
        // For example, a wire value of 2 selects entries[1]; 0, or any value past the last entry,
        // becomes a RuntimeException.
        MdbxHealthRepairItemKind.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxHealthRepairItemKind) = 4UL

    override fun write(value: MdbxHealthRepairItemKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
