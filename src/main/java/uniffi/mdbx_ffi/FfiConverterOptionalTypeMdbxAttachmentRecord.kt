package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * A nullable MdbxAttachmentRecord: a one-byte tag, 0 for null, then the value when the tag is 1.
 */
object FfiConverterOptionalTypeMdbxAttachmentRecord : FfiConverterRustBuffer<MdbxAttachmentRecord?> {
    override fun read(buf: ByteBuffer): MdbxAttachmentRecord? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxAttachmentRecord.read(buf)
    }

    override fun allocationSize(value: MdbxAttachmentRecord?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMdbxAttachmentRecord.allocationSize(value)
        }
    }

    override fun write(value: MdbxAttachmentRecord?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxAttachmentRecord.write(value, buf)
        }
    }
}
