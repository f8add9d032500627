/*
 * Encodes a list of MdbxTombstonePurgeBlocker values as a 4-byte count followed by each element,
 * in list order, using the element converter for every item.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

internal object FfiConverterSequenceTypeMdbxTombstonePurgeBlocker: FfiConverterRustBuffer<List<MdbxTombstonePurgeBlocker>> {
    override fun allocationSize(value: List<MdbxTombstonePurgeBlocker>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxTombstonePurgeBlocker.allocationSize(it) }.sum()
        // Example: two elements each sized 8 bytes give 4 + 16 = 20.
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<MdbxTombstonePurgeBlocker> {
        val len = buf.getInt()
        return List<MdbxTombstonePurgeBlocker>(len) {
            FfiConverterTypeMdbxTombstonePurgeBlocker.read(buf)
        }
    }

    override fun write(value: List<MdbxTombstonePurgeBlocker>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxTombstonePurgeBlocker.write(it, buf)
        }
    }
}
