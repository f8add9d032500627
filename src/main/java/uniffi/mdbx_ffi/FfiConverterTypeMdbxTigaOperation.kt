/*
 * Maps MdbxTigaOperation to and from a 4-byte integer in a byte buffer.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxTigaOperation: FfiConverterRustBuffer<MdbxTigaOperation> {
    override fun read(buf: ByteBuffer) = try {
        MdbxTigaOperation.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxTigaOperation) = 4UL

    override fun write(value: MdbxTigaOperation, buf: ByteBuffer) {
        // Writes ordinal + 1, so the first entry goes out as 1, matching the - 1 in read;
        // reordering the enum's entries changes every wire value.
        buf.putInt(value.ordinal + 1)
    }
}
