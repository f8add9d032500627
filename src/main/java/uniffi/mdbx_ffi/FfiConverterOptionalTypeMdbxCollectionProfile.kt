package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * A nullable MdbxCollectionProfile: a one-byte tag, 0 for null, then the value when the tag is 1.
 */
object FfiConverterOptionalTypeMdbxCollectionProfile : FfiConverterRustBuffer<MdbxCollectionProfile?> {
    override fun read(buf: ByteBuffer): MdbxCollectionProfile? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxCollectionProfile.read(buf)
    }

    override fun allocationSize(value: MdbxCollectionProfile?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMdbxCollectionProfile.allocationSize(value)
        }
    }

    override fun write(value: MdbxCollectionProfile?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxCollectionProfile.write(value, buf)
        }
    }
}
