/*
 * Encodes an MdbxHealthRepairItem field by field into a shared ByteBuffer: repairId, kind,
 * objectType, objectId, then tombstoneCount. allocationSize adds up each field converter's size,
 * so it matches what write puts out, and read consumes the same sequence back.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxHealthRepairItem : FfiConverterRustBuffer<MdbxHealthRepairItem> {
    override fun read(buf: ByteBuffer): MdbxHealthRepairItem {
        return MdbxHealthRepairItem(
            repairId = FfiConverterString.read(buf),
            kind = FfiConverterTypeMdbxHealthRepairItemKind.read(buf),
            objectType = FfiConverterString.read(buf),
            objectId = FfiConverterString.read(buf),
            tombstoneCount = FfiConverterULong.read(buf),
        )
    }

    /**
     * The kind always adds a fixed 4 bytes, while the three strings vary with their content.
     */
    override fun allocationSize(value: MdbxHealthRepairItem) = (
            FfiConverterString.allocationSize(value.repairId) +
            FfiConverterTypeMdbxHealthRepairItemKind.allocationSize(value.kind) +
            FfiConverterString.allocationSize(value.objectType) +
            FfiConverterString.allocationSize(value.objectId) +
            FfiConverterULong.allocationSize(value.tombstoneCount)
    )

    override fun write(value: MdbxHealthRepairItem, buf: ByteBuffer) {
            FfiConverterString.write(value.repairId, buf)
            FfiConverterTypeMdbxHealthRepairItemKind.write(value.kind, buf)
            FfiConverterString.write(value.objectType, buf)
            FfiConverterString.write(value.objectId, buf)
            // tombstoneCount is written last, so a new field placed after it needs matching edits
            // in read and allocationSize.
            FfiConverterULong.write(value.tombstoneCount, buf)
    }
}
