/*
 * Encodes a nullable MdbxIncrementalSyncResume as a one-byte presence tag followed, only when a
 * value is present, by the bytes of FfiConverterTypeMdbxIncrementalSyncResume; read, write and
 * allocationSize must agree on that layout.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxIncrementalSyncResume : FfiConverterRustBuffer<MdbxIncrementalSyncResume?> {
    override fun read(buf: ByteBuffer): MdbxIncrementalSyncResume? {
        // Only a zero tag means null; any other byte value is read as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxIncrementalSyncResume.read(buf)
    }

    override fun allocationSize(value: MdbxIncrementalSyncResume?) = if (value == null) {
        1UL
    } else {
        1UL + FfiConverterTypeMdbxIncrementalSyncResume.allocationSize(value)
    }

    override fun write(value: MdbxIncrementalSyncResume?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxIncrementalSyncResume.write(value, buf)
        }
    }
}
