/*
 * Encodes a conflict choice as one four-byte Int holding its ordinal plus one, so reordering the
 * enum entries changes the numbers written to the buffer.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxConflictChoice: FfiConverterRustBuffer<MdbxConflictChoice> {
    override fun read(buf: ByteBuffer) = try {
        // Reading 1 selects entries[0], while 0, negatives or values past the entry count fall out
        // of range and surface as a RuntimeException.
        MdbxConflictChoice.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxConflictChoice) = 4UL

    override fun write(value: MdbxConflictChoice, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
