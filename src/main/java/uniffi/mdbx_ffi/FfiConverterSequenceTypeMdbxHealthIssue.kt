/*
 * Serializes a list of MdbxHealthIssue as a 4-byte count followed by each element in order, with
 * FfiConverterTypeMdbxHealthIssue handling every element.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxHealthIssue: FfiConverterRustBuffer<List<MdbxHealthIssue>> {
    override fun read(buf: ByteBuffer): List<MdbxHealthIssue> {
        val len = buf.getInt()
        return List<MdbxHealthIssue>(len) {
            FfiConverterTypeMdbxHealthIssue.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxHealthIssue>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeMdbxHealthIssue.allocationSize(it) }
        // For example, two issues of 10 and 6 bytes need 4 + 16 = 20 bytes, and an empty list
        // needs 4.
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxHealthIssue>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxHealthIssue.write(it, buf)
        }
    }
}
