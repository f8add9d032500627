/*
 * Encodes a List<MdbxAttachmentBatchCommand> as a 4-byte count, then every command through
 * FfiConverterTypeMdbxAttachmentBatchCommand, and decodes by reading the count and that many
 * commands in the same order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxAttachmentBatchCommand : FfiConverterRustBuffer<List<MdbxAttachmentBatchCommand>> {
    override fun read(buf: ByteBuffer): List<MdbxAttachmentBatchCommand> {
        val len = buf.getInt()
        return List<MdbxAttachmentBatchCommand>(len) {
            FfiConverterTypeMdbxAttachmentBatchCommand.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxAttachmentBatchCommand>): ULong {
        val sizeForLength = 4UL
        // Example: three commands reporting 10, 12 and 8 bytes give 4 + 30 = 34.
        val sizeForItems = value.map { FfiConverterTypeMdbxAttachmentBatchCommand.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(
        value: List<MdbxAttachmentBatchCommand>,
        buf: ByteBuffer,
    ) {
        // The count goes first because read needs it before it can build the list.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxAttachmentBatchCommand.write(it, buf)
        }
    }
}
