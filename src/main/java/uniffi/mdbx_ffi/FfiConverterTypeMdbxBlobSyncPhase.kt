/*
 * Stores each MdbxBlobSyncPhase as a 4-byte int equal to its ordinal plus one, so the first entry
 * is written as 1 and 0 is never written.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxBlobSyncPhase: FfiConverterRustBuffer<MdbxBlobSyncPhase> {
    override fun read(buf: ByteBuffer) = try {
        // Any int outside 1 to entries.size fails this lookup and is rethrown as a
        // RuntimeException.
        MdbxBlobSyncPhase.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxBlobSyncPhase) = 4UL

    override fun write(value: MdbxBlobSyncPhase, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
