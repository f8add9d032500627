/*
 * Passes a session object across the native boundary as one 64-bit handle: lower takes a cloned
 * handle from the object, lift wraps a raw handle in a new session, and read and write route
 * through lift and lower.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxIntegrityRootSyncSession: FfiConverter<MdbxIntegrityRootSyncSession, Long> {
    override fun lower(value: MdbxIntegrityRootSyncSession): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): MdbxIntegrityRootSyncSession {
        return MdbxIntegrityRootSyncSession(UniffiWithHandle.INSTANCE, value)
    }

    override fun read(buf: ByteBuffer): MdbxIntegrityRootSyncSession {
        return lift(buf.getLong())
    }

    // A handle is always written as a single 64-bit value.
    override fun allocationSize(value: MdbxIntegrityRootSyncSession) = 8UL

    override fun write(value: MdbxIntegrityRootSyncSession, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
