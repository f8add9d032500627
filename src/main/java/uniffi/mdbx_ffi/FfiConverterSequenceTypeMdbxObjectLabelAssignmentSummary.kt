/*
 * Writes and reads lists of MdbxObjectLabelAssignmentSummary as a 4-byte count plus the summaries
 * in order, each passed to FfiConverterTypeMdbxObjectLabelAssignmentSummary, advancing the shared
 * buffer past every byte it touches.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxObjectLabelAssignmentSummary: FfiConverterRustBuffer<List<MdbxObjectLabelAssignmentSummary>> {
    override fun read(buf: ByteBuffer): List<MdbxObjectLabelAssignmentSummary> {
        // The count bounds how many summaries are decoded, and a negative value makes List
        // construction throw before any summary is read.
        val len = buf.getInt()
        return List<MdbxObjectLabelAssignmentSummary>(len) {
            FfiConverterTypeMdbxObjectLabelAssignmentSummary.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxObjectLabelAssignmentSummary>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeMdbxObjectLabelAssignmentSummary.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxObjectLabelAssignmentSummary>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxObjectLabelAssignmentSummary.write(it, buf)
        }
    }
}
