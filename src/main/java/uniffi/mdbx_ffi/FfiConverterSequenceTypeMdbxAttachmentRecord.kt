/*
 * Writes a List<MdbxAttachmentRecord> as an Int size prefix plus each record in order, and reads
 * it back by taking the prefix and decoding that many records.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxAttachmentRecord : FfiConverterRustBuffer<List<MdbxAttachmentRecord>> {
    override fun read(buf: ByteBuffer): List<MdbxAttachmentRecord> {
        val len = buf.getInt()
        return List<MdbxAttachmentRecord>(len) {
            FfiConverterTypeMdbxAttachmentRecord.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxAttachmentRecord>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxAttachmentRecord.allocationSize(it) }.sum()
        // The total is 4 for the prefix plus the sum of the sizes
        // FfiConverterTypeMdbxAttachmentRecord reports, with an empty list giving 4.
        return sizeForLength + sizeForItems
    }

    override fun write(
        value: List<MdbxAttachmentRecord>,
        buf: ByteBuffer,
    ) {
        // putInt here matches the getInt in read and the 4UL reserved in allocationSize.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxAttachmentRecord.write(it, buf)
        }
    }
}
