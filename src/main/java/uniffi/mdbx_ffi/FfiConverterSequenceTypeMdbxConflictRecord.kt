/*
 * Converts List<MdbxConflictRecord> to and from a buffer as an Int element count, then each record
 * in order through FfiConverterTypeMdbxConflictRecord.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxConflictRecord: FfiConverterRustBuffer<List<MdbxConflictRecord>> {
    override fun read(buf: ByteBuffer): List<MdbxConflictRecord> {
        val len = buf.int
        return List<MdbxConflictRecord>(len) {
            FfiConverterTypeMdbxConflictRecord.read(buf)
        }
    }

    override fun allocationSize(`value`: List<MdbxConflictRecord>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = `value`.map { FfiConverterTypeMdbxConflictRecord.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(`value`: List<MdbxConflictRecord>, buf: ByteBuffer) {
        // The count is written before any element so that read knows how many records follow; an
        // empty list writes only these 4 bytes.
        buf.putInt(`value`.size)
        `value`.forEach {
            FfiConverterTypeMdbxConflictRecord.write(it, buf)
        }
    }
}
