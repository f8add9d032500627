/*
 * Converts lists of branch info to and from a byte buffer with a 4-byte length prefix and per-item
 * encoding from the branch info converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxBranchInfo: FfiConverterRustBuffer<List<MdbxBranchInfo>> {
    override fun read(buf: ByteBuffer): List<MdbxBranchInfo> {
        val len = buf.getInt()
        return List<MdbxBranchInfo>(len) {
            FfiConverterTypeMdbxBranchInfo.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxBranchInfo>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxBranchInfo.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxBranchInfo>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Items are written in list order, and read relies on that order to rebuild the same list.
        value.forEach {
            FfiConverterTypeMdbxBranchInfo.write(it, buf)
        }
    }
}
