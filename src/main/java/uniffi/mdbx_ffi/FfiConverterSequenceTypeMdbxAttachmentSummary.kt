/*
 * Encodes a list of attachment summaries as a 4-byte count followed by each item, and hands every
 * item to the single-item converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxAttachmentSummary: FfiConverterRustBuffer<List<MdbxAttachmentSummary>> {
    override fun read(buf: ByteBuffer): List<MdbxAttachmentSummary> {
        val len = buf.getInt()
        return List<MdbxAttachmentSummary>(len) {
            FfiConverterTypeMdbxAttachmentSummary.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxAttachmentSummary>): ULong {
        val sizeForLength = 4UL
        // An empty list needs only the 4 count bytes, and two items of 10 and 6 bytes give 4 + 16
        // = 20.
        val sizeForItems = value.map { FfiConverterTypeMdbxAttachmentSummary.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxAttachmentSummary>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxAttachmentSummary.write(it, buf)
        }
    }
}
