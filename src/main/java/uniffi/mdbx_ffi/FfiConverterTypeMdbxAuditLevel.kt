/*
 * Encodes MdbxAuditLevel as a 4-byte integer equal to its ordinal plus one.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAuditLevel: FfiConverterRustBuffer<MdbxAuditLevel> {
    override fun read(buf: ByteBuffer) = try {
        // Turns the stored value back into an index: 1 maps to the first entry, while 0 or a value
        // past the last entry fails the lookup and is rethrown as RuntimeException.
        MdbxAuditLevel.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxAuditLevel) = 4UL

    override fun write(value: MdbxAuditLevel, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
