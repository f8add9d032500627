/*
 * Converts MdbxPayloadMigrationPlan to and from a ByteBuffer as twelve fields in a fixed order.
 * They mix strings, UInt and ULong numbers, an optional byte array and a nested sequence of plan
 * items. read, allocationSize and write must agree on both the order and each field's converter.
 * Swapping the two UInt versions or the two trailing ULongs would still decode, but with the
 * values transposed.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxPayloadMigrationPlan: FfiConverterRustBuffer<MdbxPayloadMigrationPlan> {
    override fun read(buf: ByteBuffer): MdbxPayloadMigrationPlan {
        // Arguments are positional. The fourth and fifth reads are UInts, matching
        // sourceSchemaVersion then targetSchemaVersion in write. The ninth is the optional byte
        // array, the tenth the item sequence, and the last two are ULongs in remainingCount then
        // totalSourceBytes order.
        return MdbxPayloadMigrationPlan(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalByteArray.read(buf),
            FfiConverterSequenceTypeMdbxPayloadMigrationPlanItem.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * collectionProfileDigest is sized through the optional converter, so the same converter
     * handles it here as in read and write. items is sized as a whole sequence, including each
     * nested plan item.
     */
    override fun allocationSize(value: MdbxPayloadMigrationPlan): ULong = (
        FfiConverterString.allocationSize(value.planId) +
        FfiConverterString.allocationSize(value.collectionId) +
        FfiConverterString.allocationSize(value.objectTypeId) +
        FfiConverterUInt.allocationSize(value.sourceSchemaVersion) +
        FfiConverterUInt.allocationSize(value.targetSchemaVersion) +
        FfiConverterString.allocationSize(value.branchId) +
        FfiConverterString.allocationSize(value.branchName) +
        FfiConverterString.allocationSize(value.branchHeadCommitId) +
        FfiConverterOptionalByteArray.allocationSize(value.collectionProfileDigest) +
        FfiConverterSequenceTypeMdbxPayloadMigrationPlanItem.allocationSize(value.items) +
        FfiConverterULong.allocationSize(value.remainingCount) +
        FfiConverterULong.allocationSize(value.totalSourceBytes)
    )

    override fun write(value: MdbxPayloadMigrationPlan, buf: ByteBuffer) {
            FfiConverterString.write(value.planId, buf)
            FfiConverterString.write(value.collectionId, buf)
            FfiConverterString.write(value.objectTypeId, buf)
            FfiConverterUInt.write(value.sourceSchemaVersion, buf)
            FfiConverterUInt.write(value.targetSchemaVersion, buf)
            FfiConverterString.write(value.branchId, buf)
            FfiConverterString.write(value.branchName, buf)
            FfiConverterString.write(value.branchHeadCommitId, buf)
            // The digest goes through the optional converter, which is what lets read tell a
            // missing digest apart from one that is present.
            FfiConverterOptionalByteArray.write(value.collectionProfileDigest, buf)
            // Items come after the digest and before the two ULong totals, the same place read
            // expects them.
            FfiConverterSequenceTypeMdbxPayloadMigrationPlanItem.write(value.items, buf)
            FfiConverterULong.write(value.remainingCount, buf)
            FfiConverterULong.write(value.totalSourceBytes, buf)
    }
}
