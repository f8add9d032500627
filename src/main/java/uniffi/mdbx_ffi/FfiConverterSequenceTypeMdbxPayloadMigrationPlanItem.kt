/*
 * Converts a list of MdbxPayloadMigrationPlanItem to and from a ByteBuffer. The layout is a 4-byte
 * Int count, then each item's bytes in list order, and
 * FfiConverterTypeMdbxPayloadMigrationPlanItem encodes each item.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxPayloadMigrationPlanItem: FfiConverterRustBuffer<List<MdbxPayloadMigrationPlanItem>> {
    override fun read(buf: ByteBuffer): List<MdbxPayloadMigrationPlanItem> {
        val len = buf.getInt()
        return List<MdbxPayloadMigrationPlanItem>(len) {
            FfiConverterTypeMdbxPayloadMigrationPlanItem.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxPayloadMigrationPlanItem>): ULong {
        // Example: items of 10 and 6 bytes need 4 + 16 = 20 bytes, and an empty list needs only
        // the 4-byte count.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxPayloadMigrationPlanItem.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxPayloadMigrationPlanItem>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxPayloadMigrationPlanItem.write(it, buf)
        }
    }
}
