package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * A nullable MdbxExtensionProfile: a one-byte tag, 0 for null, then the value when the tag is 1.
 */
object FfiConverterOptionalTypeMdbxExtensionProfile : FfiConverterRustBuffer<MdbxExtensionProfile?> {
    override fun read(buf: ByteBuffer): MdbxExtensionProfile? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxExtensionProfile.read(buf)
    }

    override fun allocationSize(value: MdbxExtensionProfile?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMdbxExtensionProfile.allocationSize(value)
        }
    }

    override fun write(value: MdbxExtensionProfile?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxExtensionProfile.write(value, buf)
        }
    }
}
