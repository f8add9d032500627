package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * A nullable MdbxBlobSyncResume: a one-byte tag, 0 for null, then the value when the tag is 1.
 */
object FfiConverterOptionalTypeMdbxBlobSyncResume : FfiConverterRustBuffer<MdbxBlobSyncResume?> {
    override fun read(buf: ByteBuffer): MdbxBlobSyncResume? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxBlobSyncResume.read(buf)
    }

    override fun allocationSize(value: MdbxBlobSyncResume?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMdbxBlobSyncResume.allocationSize(value)
        }
    }

    override fun write(value: MdbxBlobSyncResume?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxBlobSyncResume.write(value, buf)
        }
    }
}
