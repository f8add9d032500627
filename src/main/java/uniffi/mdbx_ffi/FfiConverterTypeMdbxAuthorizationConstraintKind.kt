/*
 * Maps MdbxAuthorizationConstraintKind to and from a four-byte tag equal to its ordinal plus one.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAuthorizationConstraintKind : FfiConverterRustBuffer<MdbxAuthorizationConstraintKind> {
    /**
     * Tag 1 reads as entries[0]. Tag 0, or any tag past the last entry, fails the lookup and
     * becomes a RuntimeException.
     */
    override fun read(buf: ByteBuffer) = try {
        MdbxAuthorizationConstraintKind.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxAuthorizationConstraintKind) = 4UL

    override fun write(value: MdbxAuthorizationConstraintKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
