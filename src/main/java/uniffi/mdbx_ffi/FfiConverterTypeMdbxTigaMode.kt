/*
 * Maps MdbxTigaMode to and from a 4-byte integer in a byte buffer.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxTigaMode: FfiConverterRustBuffer<MdbxTigaMode> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values start at 1, so 1 selects entries[0]; a 0 or an out-of-range value throws
        // IndexOutOfBoundsException, which is rethrown as a RuntimeException.
        MdbxTigaMode.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxTigaMode) = 4UL

    override fun write(value: MdbxTigaMode, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
