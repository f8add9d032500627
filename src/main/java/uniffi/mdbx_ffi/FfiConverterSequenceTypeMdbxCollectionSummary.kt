/*
 * Handles lists of collection summaries in a byte buffer, laid out as a 4-byte count and then each
 * summary encoded by its element converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxCollectionSummary: FfiConverterRustBuffer<List<MdbxCollectionSummary>> {
    override fun read(buf: ByteBuffer): List<MdbxCollectionSummary> {
        // A count of zero yields an empty list without reading any further bytes from the buffer.
        val len = buf.getInt()
        return List<MdbxCollectionSummary>(len) {
            FfiConverterTypeMdbxCollectionSummary.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxCollectionSummary>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxCollectionSummary.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxCollectionSummary>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxCollectionSummary.write(it, buf)
        }
    }
}
