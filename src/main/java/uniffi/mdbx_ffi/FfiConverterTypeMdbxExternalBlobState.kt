/*
 * Encodes MdbxExternalBlobState as a 4-byte int equal to its ordinal plus one, so reordering the
 * enum entries changes the codes. read removes the offset and rejects any code outside entries.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxExternalBlobState: FfiConverterRustBuffer<MdbxExternalBlobState> {
    override fun read(buf: ByteBuffer) = try {
        MdbxExternalBlobState.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxExternalBlobState) = 4UL

    override fun write(value: MdbxExternalBlobState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
