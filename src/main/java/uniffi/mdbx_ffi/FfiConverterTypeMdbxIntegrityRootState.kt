/*
 * Reads and writes the root-state enum as a 4-byte int one above its ordinal. For example, ordinal
 * 2 is written as 3, and reading 3 gives entries[2].
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxIntegrityRootState: FfiConverterRustBuffer<MdbxIntegrityRootState> {
    override fun read(buf: ByteBuffer) = try {
        MdbxIntegrityRootState.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxIntegrityRootState) = 4UL

    override fun write(value: MdbxIntegrityRootState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
