/*
 * Encodes List<MdbxCommitHistoryItem> as an Int count prefix followed by the items back to back,
 * passing each element to FfiConverterTypeMdbxCommitHistoryItem.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxCommitHistoryItem: FfiConverterRustBuffer<List<MdbxCommitHistoryItem>> {
    override fun read(buf: ByteBuffer): List<MdbxCommitHistoryItem> {
        val len = buf.int
        // Elements are read in index order from the buffer's current position, so each item's read
        // must consume exactly its own bytes for the next one to start correctly.
        return List<MdbxCommitHistoryItem>(len) {
            FfiConverterTypeMdbxCommitHistoryItem.read(buf)
        }
    }

    override fun allocationSize(`value`: List<MdbxCommitHistoryItem>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = `value`.map { FfiConverterTypeMdbxCommitHistoryItem.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(`value`: List<MdbxCommitHistoryItem>, buf: ByteBuffer) {
        buf.putInt(`value`.size)
        `value`.forEach {
            FfiConverterTypeMdbxCommitHistoryItem.write(it, buf)
        }
    }
}
