/*
 * Reads and writes lists of MdbxHealthRepairDecision in a length-prefixed layout on which
 * allocationSize, write and read must agree: a 4-byte count first, then each decision as
 * FfiConverterTypeMdbxHealthRepairDecision encodes it.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxHealthRepairDecision: FfiConverterRustBuffer<List<MdbxHealthRepairDecision>> {
    override fun read(buf: ByteBuffer): List<MdbxHealthRepairDecision> {
        val len = buf.getInt()
        // Elements are decoded in sequence, so each decision starts where the previous one ended.
        return List<MdbxHealthRepairDecision>(len) {
            FfiConverterTypeMdbxHealthRepairDecision.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxHealthRepairDecision>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeMdbxHealthRepairDecision.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxHealthRepairDecision>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxHealthRepairDecision.write(it, buf)
        }
    }
}
