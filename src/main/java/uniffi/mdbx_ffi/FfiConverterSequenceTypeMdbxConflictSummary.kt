/*
 * Reads and writes List<MdbxConflictSummary> as a 4-byte count followed by each summary encoded by
 * FfiConverterTypeMdbxConflictSummary.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxConflictSummary: FfiConverterRustBuffer<List<MdbxConflictSummary>> {
    override fun read(buf: ByteBuffer): List<MdbxConflictSummary> {
        // ByteBuffer reads the count in the buffer's byte order, which is big-endian unless
        // changed, so the writer must use the same order.
        val len = buf.int
        return List<MdbxConflictSummary>(len) {
            FfiConverterTypeMdbxConflictSummary.read(buf)
        }
    }

    override fun allocationSize(`value`: List<MdbxConflictSummary>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = `value`.map { FfiConverterTypeMdbxConflictSummary.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(`value`: List<MdbxConflictSummary>, buf: ByteBuffer) {
        buf.putInt(`value`.size)
        `value`.forEach {
            FfiConverterTypeMdbxConflictSummary.write(it, buf)
        }
    }
}
