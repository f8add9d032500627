/*
 * Converts a list of MdbxSyncBranchHead to and from a ByteBuffer as a 4-byte Int count followed by
 * each head's encoding, using FfiConverterTypeMdbxSyncBranchHead per element.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxSyncBranchHead: FfiConverterRustBuffer<List<MdbxSyncBranchHead>> {
    override fun read(buf: ByteBuffer): List<MdbxSyncBranchHead> {
        val len = buf.getInt()
        return List<MdbxSyncBranchHead>(len) {
            FfiConverterTypeMdbxSyncBranchHead.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxSyncBranchHead>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxSyncBranchHead.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxSyncBranchHead>, buf: ByteBuffer) {
        // Writing the list size first mirrors read, which allocates that many elements before
        // decoding them.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxSyncBranchHead.write(it, buf)
        }
    }
}
