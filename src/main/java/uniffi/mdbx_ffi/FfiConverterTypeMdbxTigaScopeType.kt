/*
 * Maps MdbxTigaScopeType to and from a 4-byte integer in a byte buffer; MdbxTigaScope uses it for
 * its first field.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxTigaScopeType: FfiConverterRustBuffer<MdbxTigaScopeType> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 3 yields entries[2]; a stored 0 would index -1 and end in the RuntimeException
        // below.
        MdbxTigaScopeType.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxTigaScopeType) = 4UL

    override fun write(value: MdbxTigaScopeType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
