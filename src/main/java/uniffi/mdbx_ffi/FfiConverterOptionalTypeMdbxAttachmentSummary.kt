package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * A nullable MdbxAttachmentSummary: a one-byte tag, 0 for null, then the value when the tag is 1.
 */
object FfiConverterOptionalTypeMdbxAttachmentSummary : FfiConverterRustBuffer<MdbxAttachmentSummary?> {
    override fun read(buf: ByteBuffer): MdbxAttachmentSummary? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxAttachmentSummary.read(buf)
    }

    override fun allocationSize(value: MdbxAttachmentSummary?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMdbxAttachmentSummary.allocationSize(value)
        }
    }

    override fun write(value: MdbxAttachmentSummary?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxAttachmentSummary.write(value, buf)
        }
    }
}
