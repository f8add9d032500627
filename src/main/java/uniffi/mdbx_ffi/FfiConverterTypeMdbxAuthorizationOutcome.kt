/*
 * Maps MdbxAuthorizationOutcome to and from a four-byte tag equal to its ordinal plus one.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAuthorizationOutcome : FfiConverterRustBuffer<MdbxAuthorizationOutcome> {
    override fun read(buf: ByteBuffer) = try {
        MdbxAuthorizationOutcome.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    /**
     * Four bytes matches the single putInt in write. Reordering the enum's entries changes which
     * tag each outcome gets.
     */
    override fun allocationSize(value: MdbxAuthorizationOutcome) = 4UL

    override fun write(value: MdbxAuthorizationOutcome, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
