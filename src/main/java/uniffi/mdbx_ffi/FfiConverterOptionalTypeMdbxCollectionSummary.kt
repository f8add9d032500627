package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * A nullable MdbxCollectionSummary: a one-byte tag, 0 for null, then the value when the tag is 1.
 */
object FfiConverterOptionalTypeMdbxCollectionSummary : FfiConverterRustBuffer<MdbxCollectionSummary?> {
    override fun read(buf: ByteBuffer): MdbxCollectionSummary? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxCollectionSummary.read(buf)
    }

    override fun allocationSize(value: MdbxCollectionSummary?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMdbxCollectionSummary.allocationSize(value)
        }
    }

    override fun write(value: MdbxCollectionSummary?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxCollectionSummary.write(value, buf)
        }
    }
}
