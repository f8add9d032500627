/*
 * Moves List<MdbxCommitHistoryItemV2> through a ByteBuffer as an Int count followed by the
 * elements, each handled by FfiConverterTypeMdbxCommitHistoryItemV2.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxCommitHistoryItemV2: FfiConverterRustBuffer<List<MdbxCommitHistoryItemV2>> {
    override fun read(buf: ByteBuffer): List<MdbxCommitHistoryItemV2> {
        val len = buf.int
        return List<MdbxCommitHistoryItemV2>(len) {
            FfiConverterTypeMdbxCommitHistoryItemV2.read(buf)
        }
    }

    override fun allocationSize(`value`: List<MdbxCommitHistoryItemV2>): ULong {
        // The total is 4 bytes for the count plus every element's size; for example, three items
        // of 10 bytes each give 4 + 30 = 34.
        val sizeForLength = 4UL
        val sizeForItems = `value`.map { FfiConverterTypeMdbxCommitHistoryItemV2.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(`value`: List<MdbxCommitHistoryItemV2>, buf: ByteBuffer) {
        buf.putInt(`value`.size)
        `value`.forEach {
            FfiConverterTypeMdbxCommitHistoryItemV2.write(it, buf)
        }
    }
}
