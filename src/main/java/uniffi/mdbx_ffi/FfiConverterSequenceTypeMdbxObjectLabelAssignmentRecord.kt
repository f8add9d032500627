/*
 * Handles lists of MdbxObjectLabelAssignmentRecord in a length-prefixed form: write emits the list
 * size as an Int and then each record, and read reverses this, so the buffer must be positioned at
 * the count.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxObjectLabelAssignmentRecord: FfiConverterRustBuffer<List<MdbxObjectLabelAssignmentRecord>> {
    override fun read(buf: ByteBuffer): List<MdbxObjectLabelAssignmentRecord> {
        val len = buf.getInt()
        return List<MdbxObjectLabelAssignmentRecord>(len) {
            FfiConverterTypeMdbxObjectLabelAssignmentRecord.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxObjectLabelAssignmentRecord>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeMdbxObjectLabelAssignmentRecord.allocationSize(it) }
        // An empty list still costs 4 bytes for its zero count.
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxObjectLabelAssignmentRecord>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxObjectLabelAssignmentRecord.write(it, buf)
        }
    }
}
