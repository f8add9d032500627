/*
 * Maps MdbxAuthorizationReason to and from a four-byte tag equal to its ordinal plus one.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAuthorizationReason : FfiConverterRustBuffer<MdbxAuthorizationReason> {
    override fun read(buf: ByteBuffer) = try {
        MdbxAuthorizationReason.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxAuthorizationReason) = 4UL

    /**
     * Adding one keeps 0 out of the valid tags, so read rejects a tag of 0 instead of taking it as
     * the first reason.
     */
    override fun write(value: MdbxAuthorizationReason, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
