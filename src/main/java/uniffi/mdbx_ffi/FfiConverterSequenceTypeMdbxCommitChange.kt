/*
 * Encodes lists of commit changes as a 4-byte item count followed by each change, written in list
 * order by the commit change converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxCommitChange: FfiConverterRustBuffer<List<MdbxCommitChange>> {
    override fun read(buf: ByteBuffer): List<MdbxCommitChange> {
        val len = buf.getInt()
        return List<MdbxCommitChange>(len) {
            FfiConverterTypeMdbxCommitChange.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxCommitChange>): ULong {
        // The fixed 4 bytes cover the count that write stores with putInt, whatever the list
        // length.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxCommitChange.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxCommitChange>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxCommitChange.write(it, buf)
        }
    }
}
