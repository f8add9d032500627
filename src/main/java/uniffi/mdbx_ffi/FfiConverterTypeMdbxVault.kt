/*
 * Passes a vault object across the boundary as a Long handle, and read and write reuse lift and
 * lower, so a vault inside a buffer is stored as an 8-byte handle.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxVault: FfiConverter<MdbxVault, Long> {
    override fun lower(value: MdbxVault): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): MdbxVault {
        return MdbxVault(UniffiWithHandle.INSTANCE, value)
    }

    override fun read(buf: ByteBuffer): MdbxVault {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: MdbxVault) = 8UL

    override fun write(value: MdbxVault, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
