/*
 * Serializes a list of MdbxCommitDiffItem as a 4-byte Int element count followed by each element,
 * in list order, encoded by FfiConverterTypeMdbxCommitDiffItem. read, write and allocationSize
 * must agree on this layout so the bytes that follow stay aligned.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxCommitDiffItem: FfiConverterRustBuffer<List<MdbxCommitDiffItem>> {
    override fun read(buf: ByteBuffer): List<MdbxCommitDiffItem> {
        val len = buf.int
        // A negative count makes the List constructor throw IllegalArgumentException.
        return List<MdbxCommitDiffItem>(len) {
            FfiConverterTypeMdbxCommitDiffItem.read(buf)
        }
    }

    override fun allocationSize(`value`: List<MdbxCommitDiffItem>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = `value`.map { FfiConverterTypeMdbxCommitDiffItem.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(`value`: List<MdbxCommitDiffItem>, buf: ByteBuffer) {
        buf.putInt(`value`.size)
        `value`.forEach {
            FfiConverterTypeMdbxCommitDiffItem.write(it, buf)
        }
    }
}
