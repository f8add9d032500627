/*
 * Encodes MdbxExtensionRegistration as a 4-byte int equal to its ordinal plus one.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxExtensionRegistration: FfiConverterRustBuffer<MdbxExtensionRegistration> {
    override fun read(buf: ByteBuffer) = try {
        // Codes are 1-based, so 0, negatives or codes past the entry count fall outside entries
        // and end as a RuntimeException.
        MdbxExtensionRegistration.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxExtensionRegistration) = 4UL

    override fun write(value: MdbxExtensionRegistration, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
