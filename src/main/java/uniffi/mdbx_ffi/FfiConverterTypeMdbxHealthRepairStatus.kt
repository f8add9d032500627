/*
 * Converts MdbxHealthRepairStatus to and from a 4-byte integer; ordinal 0 is sent as 1.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxHealthRepairStatus : FfiConverterRustBuffer<MdbxHealthRepairStatus> {
    override fun read(buf: ByteBuffer) = try {
        // Any value that falls outside entries after subtracting 1, such as 0, raises a
        // RuntimeException that wraps the index error.
        MdbxHealthRepairStatus.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxHealthRepairStatus) = 4UL

    override fun write(value: MdbxHealthRepairStatus, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
