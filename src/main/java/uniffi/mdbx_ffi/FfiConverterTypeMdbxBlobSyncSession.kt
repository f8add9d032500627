/*
 * Passes an MdbxBlobSyncSession across the boundary as a Long handle instead of by its fields.
 * lower and write emit the handle, and lift and read wrap a handle in a new MdbxBlobSyncSession.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxBlobSyncSession: FfiConverter<MdbxBlobSyncSession, Long> {
    override fun lower(value: MdbxBlobSyncSession): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): MdbxBlobSyncSession {
        return MdbxBlobSyncSession(UniffiWithHandle.INSTANCE, value)
    }

    override fun read(buf: ByteBuffer): MdbxBlobSyncSession {
        return lift(buf.getLong())
    }

    /**
     * Always 8, because write stores only the Long handle.
     */
    override fun allocationSize(value: MdbxBlobSyncSession) = 8UL

    override fun write(value: MdbxBlobSyncSession, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
