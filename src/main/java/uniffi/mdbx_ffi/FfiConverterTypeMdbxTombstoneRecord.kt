/*
 * Moves a tombstone record across the buffer boundary as six required strings followed by two
 * optional ones. read, allocationSize and write each walk the eight fields in one fixed order, so
 * adding or moving a field means changing all three together and matching the other side of the
 * boundary.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxTombstoneRecord : FfiConverterRustBuffer<MdbxTombstoneRecord> {
    override fun read(buf: ByteBuffer) =
        MdbxTombstoneRecord(
            tombstoneId = FfiConverterString.read(buf),
            targetObjectType = FfiConverterString.read(buf),
            targetObjectId = FfiConverterString.read(buf),
            deleteClock = FfiConverterString.read(buf),
            deletedByDeviceId = FfiConverterString.read(buf),
            deletedAt = FfiConverterString.read(buf),
            purgeEligibleAt = FfiConverterOptionalString.read(buf),
            deleteCommitId = FfiConverterOptionalString.read(buf),
        )

    override fun allocationSize(value: MdbxTombstoneRecord) =
        (
            FfiConverterString.allocationSize(value.tombstoneId) +
                FfiConverterString.allocationSize(value.targetObjectType) +
                FfiConverterString.allocationSize(value.targetObjectId) +
                FfiConverterString.allocationSize(value.deleteClock) +
                FfiConverterString.allocationSize(value.deletedByDeviceId) +
                FfiConverterString.allocationSize(value.deletedAt) +
                FfiConverterOptionalString.allocationSize(value.purgeEligibleAt) +
                FfiConverterOptionalString.allocationSize(value.deleteCommitId)
        )

    override fun write(value: MdbxTombstoneRecord, buf: ByteBuffer) {
        FfiConverterString.write(value.tombstoneId, buf)
        FfiConverterString.write(value.targetObjectType, buf)
        FfiConverterString.write(value.targetObjectId, buf)
        FfiConverterString.write(value.deleteClock, buf)
        FfiConverterString.write(value.deletedByDeviceId, buf)
        FfiConverterString.write(value.deletedAt, buf)
        // The two optional fields come last, mirroring the order in read.
        FfiConverterOptionalString.write(value.purgeEligibleAt, buf)
        FfiConverterOptionalString.write(value.deleteCommitId, buf)
    }
}
