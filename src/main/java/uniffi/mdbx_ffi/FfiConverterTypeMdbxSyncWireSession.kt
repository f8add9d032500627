/*
 * Passes a sync-wire session across the boundary as a single 64-bit handle rather than by its
 * fields; read and write move that handle as one Long.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxSyncWireSession : FfiConverter<MdbxSyncWireSession, Long> {

    override fun lower(value: MdbxSyncWireSession): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): MdbxSyncWireSession {
        return MdbxSyncWireSession(UniffiWithHandle.INSTANCE, value)
    }

    override fun read(buf: ByteBuffer): MdbxSyncWireSession {
        return lift(buf.getLong())
    }

    /**
     * Always 8 bytes, the size of the one Long that write puts.
     */
    override fun allocationSize(value: MdbxSyncWireSession) = 8UL

    override fun write(value: MdbxSyncWireSession, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
