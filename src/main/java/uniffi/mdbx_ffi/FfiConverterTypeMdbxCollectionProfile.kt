/*
 * Converts a collection profile to and from a byte buffer as ten fields in fixed order: two ids, a
 * raw byte payload, its schema version, two string lists, two timestamps and two device ids. read
 * takes the fields in that order and passes them to the constructor by position, write emits them
 * in the same order, and allocationSize adds up each field's size. Adding, removing or reordering
 * a field means changing all three methods together.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxCollectionProfile: FfiConverterRustBuffer<MdbxCollectionProfile> {
    override fun read(buf: ByteBuffer): MdbxCollectionProfile {
        return MdbxCollectionProfile(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxCollectionProfile) = (
            FfiConverterString.allocationSize(value.collectionId) +
            FfiConverterString.allocationSize(value.collectionTypeId) +
            FfiConverterByteArray.allocationSize(value.payload) +
            FfiConverterUInt.allocationSize(value.payloadSchemaVersion) +
            FfiConverterSequenceString.allocationSize(value.allowedObjectTypeIds) +
            FfiConverterSequenceString.allocationSize(value.requiredCapabilityIds) +
            FfiConverterString.allocationSize(value.createdAt) +
            FfiConverterString.allocationSize(value.updatedAt) +
            FfiConverterString.allocationSize(value.createdByDeviceId) +
            FfiConverterString.allocationSize(value.updatedByDeviceId)
    )

    override fun write(value: MdbxCollectionProfile, buf: ByteBuffer) {
        FfiConverterString.write(value.collectionId, buf)
        FfiConverterString.write(value.collectionTypeId, buf)
        // The payload goes through the byte array converter rather than the string one, so it is
        // handled as bytes and not text; payloadSchemaVersion follows right after it in read and
        // write alike.
        FfiConverterByteArray.write(value.payload, buf)
        FfiConverterUInt.write(value.payloadSchemaVersion, buf)
        FfiConverterSequenceString.write(value.allowedObjectTypeIds, buf)
        FfiConverterSequenceString.write(value.requiredCapabilityIds, buf)
        FfiConverterString.write(value.createdAt, buf)
        FfiConverterString.write(value.updatedAt, buf)
        FfiConverterString.write(value.createdByDeviceId, buf)
        FfiConverterString.write(value.updatedByDeviceId, buf)
    }
}
