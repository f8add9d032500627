/*
 * Converts a permanent purge receipt between its Kotlin form and a flat byte buffer: ten strings
 * in a fixed order, then the integrity tag bytes. read takes the fields in exactly the order write
 * puts them, and allocationSize predicts how many bytes write will use. Adding or moving a field
 * therefore means changing all three together.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxPermanentPurgeReceipt: FfiConverterRustBuffer<MdbxPermanentPurgeReceipt> {
    override fun read(buf: ByteBuffer): MdbxPermanentPurgeReceipt {
        // Each read advances the buffer position, so the argument order here is the decoding
        // order. Swapping two of the string fields would not fail; it would silently exchange
        // their values.
        return MdbxPermanentPurgeReceipt(
            purgeId = FfiConverterString.read(buf),
            tombstoneId = FfiConverterString.read(buf),
            targetObjectType = FfiConverterString.read(buf),
            targetObjectId = FfiConverterString.read(buf),
            deleteCommitId = FfiConverterString.read(buf),
            purgeCommitId = FfiConverterString.read(buf),
            deleteClock = FfiConverterString.read(buf),
            retentionEligibleAt = FfiConverterString.read(buf),
            purgedByDeviceId = FfiConverterString.read(buf),
            purgedAt = FfiConverterString.read(buf),
            integrityTag = FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: MdbxPermanentPurgeReceipt) = (
            FfiConverterString.allocationSize(value.purgeId) + FfiConverterString.allocationSize(value.tombstoneId) + FfiConverterString.allocationSize(value.targetObjectType) + FfiConverterString.allocationSize(value.targetObjectId) + FfiConverterString.allocationSize(value.deleteCommitId) + FfiConverterString.allocationSize(value.purgeCommitId) + FfiConverterString.allocationSize(value.deleteClock) + FfiConverterString.allocationSize(value.retentionEligibleAt) + FfiConverterString.allocationSize(value.purgedByDeviceId) + FfiConverterString.allocationSize(value.purgedAt) + FfiConverterByteArray.allocationSize(value.integrityTag)
    )

    /**
     * Timestamps and the delete clock travel as plain strings, and this converter neither parses
     * nor checks them.
     */
    override fun write(value: MdbxPermanentPurgeReceipt, buf: ByteBuffer) {
        FfiConverterString.write(value.purgeId, buf)
        FfiConverterString.write(value.tombstoneId, buf)
        FfiConverterString.write(value.targetObjectType, buf)
        FfiConverterString.write(value.targetObjectId, buf)
        FfiConverterString.write(value.deleteCommitId, buf)
        FfiConverterString.write(value.purgeCommitId, buf)
        FfiConverterString.write(value.deleteClock, buf)
        FfiConverterString.write(value.retentionEligibleAt, buf)
        FfiConverterString.write(value.purgedByDeviceId, buf)
        FfiConverterString.write(value.purgedAt, buf)
        FfiConverterByteArray.write(value.integrityTag, buf)
    }
}
