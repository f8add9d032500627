/*
 * Converts lists of MdbxHealthRepairBlocker to and from a Rust buffer: write puts the size as an
 * Int and then each blocker, and read takes the count back and decodes that many blockers in the
 * same order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxHealthRepairBlocker: FfiConverterRustBuffer<List<MdbxHealthRepairBlocker>> {
    override fun read(buf: ByteBuffer): List<MdbxHealthRepairBlocker> {
        // A negative count makes the List construction below throw before any blocker is read.
        val len = buf.getInt()
        return List<MdbxHealthRepairBlocker>(len) {
            FfiConverterTypeMdbxHealthRepairBlocker.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxHealthRepairBlocker>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeMdbxHealthRepairBlocker.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxHealthRepairBlocker>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxHealthRepairBlocker.write(it, buf)
        }
    }
}
