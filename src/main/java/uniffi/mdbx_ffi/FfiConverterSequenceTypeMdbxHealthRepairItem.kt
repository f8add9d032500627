/*
 * Moves lists of MdbxHealthRepairItem across the Rust buffer as an Int count followed by the items
 * in list order, each sized, written and read by FfiConverterTypeMdbxHealthRepairItem.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxHealthRepairItem: FfiConverterRustBuffer<List<MdbxHealthRepairItem>> {
    override fun read(buf: ByteBuffer): List<MdbxHealthRepairItem> {
        val len = buf.getInt()
        return List<MdbxHealthRepairItem>(len) {
            FfiConverterTypeMdbxHealthRepairItem.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxHealthRepairItem>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeMdbxHealthRepairItem.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxHealthRepairItem>, buf: ByteBuffer) {
        // The count must come first because read sizes its list from it before decoding any item.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxHealthRepairItem.write(it, buf)
        }
    }
}
