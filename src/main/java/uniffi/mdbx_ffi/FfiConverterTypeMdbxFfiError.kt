package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * Converts MdbxFfiException to and from a buffer: a 4-byte variant tag from 1 to 12, then the
 * variant's fields. read, write and allocationSize must use the same tag for each variant.
 */
public object FfiConverterTypeMdbxFfiError : FfiConverterRustBuffer<MdbxFfiException> {
    override fun read(buf: ByteBuffer): MdbxFfiException {
        // The tag is consumed first and picks how many fields follow. Any tag outside 1..12,
        // including 0, throws instead of returning a value.
        return when(buf.getInt()) {
            1 -> MdbxFfiException.Storage(
                FfiConverterString.read(buf),
                )
            2 -> MdbxFfiException.Serialization(
                FfiConverterString.read(buf),
                )
            3 -> MdbxFfiException.SyncProtocol(
                FfiConverterString.read(buf),
                )
            4 -> MdbxFfiException.InvalidEntryType(
                FfiConverterString.read(buf),
                )
            5 -> MdbxFfiException.InvalidObjectTypeId(
                FfiConverterString.read(buf),
                )
            6 -> MdbxFfiException.InvalidRelationKind(
                FfiConverterString.read(buf),
                )
            7 -> MdbxFfiException.InvalidCollectionTypeId(
                FfiConverterString.read(buf),
                )
            8 -> MdbxFfiException.InvalidExtensionCapabilityId(
                FfiConverterString.read(buf),
                )
            // LockPoisoned has no fields, so only the 4-byte tag is consumed and the next read
            // starts right after it.
            9 -> MdbxFfiException.LockPoisoned(
                )
            10 -> MdbxFfiException.InvalidConflictObjectType(
                FfiConverterString.read(buf),
                )
            11 -> MdbxFfiException.InvalidExtensionId(
                FfiConverterString.read(buf),
                )
            12 -> MdbxFfiException.InvalidExtensionFeatureId(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * The total is the 4-byte tag plus the size of each field. For LockPoisoned that gives exactly
     * 4 bytes. write must never emit more than this figure.
     */
    override fun allocationSize(value: MdbxFfiException): ULong {
        return when(value) {
            is MdbxFfiException.Storage -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.detail)
            )
            is MdbxFfiException.Serialization -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.detail)
            )
            is MdbxFfiException.SyncProtocol -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.detail)
            )
            is MdbxFfiException.InvalidEntryType -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.entryType)
            )
            is MdbxFfiException.InvalidObjectTypeId -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.objectTypeId)
            )
            is MdbxFfiException.InvalidRelationKind -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.relationKind)
            )
            is MdbxFfiException.InvalidCollectionTypeId -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.collectionTypeId)
            )
            is MdbxFfiException.InvalidExtensionCapabilityId -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.capabilityId)
            )
            is MdbxFfiException.LockPoisoned -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is MdbxFfiException.InvalidConflictObjectType -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.objectType)
            )
            is MdbxFfiException.InvalidExtensionId -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.extensionId)
            )
            is MdbxFfiException.InvalidExtensionFeatureId -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.featureId)
            )
        }
    }

    /**
     * Writes the tag, then the field, in that order, because read decodes them in that order.
     * Changing a tag number here without changing read would turn an error into a different
     * variant or a RuntimeException.
     */
    override fun write(value: MdbxFfiException, buf: ByteBuffer) {
        when(value) {
            is MdbxFfiException.Storage -> {
                buf.putInt(1)
                FfiConverterString.write(value.detail, buf)
                Unit
            }
            is MdbxFfiException.Serialization -> {
                buf.putInt(2)
                FfiConverterString.write(value.detail, buf)
                Unit
            }
            is MdbxFfiException.SyncProtocol -> {
                buf.putInt(3)
                FfiConverterString.write(value.detail, buf)
                Unit
            }
            is MdbxFfiException.InvalidEntryType -> {
                buf.putInt(4)
                FfiConverterString.write(value.entryType, buf)
                Unit
            }
            is MdbxFfiException.InvalidObjectTypeId -> {
                buf.putInt(5)
                FfiConverterString.write(value.objectTypeId, buf)
                Unit
            }
            is MdbxFfiException.InvalidRelationKind -> {
                buf.putInt(6)
                FfiConverterString.write(value.relationKind, buf)
                Unit
            }
            is MdbxFfiException.InvalidCollectionTypeId -> {
                buf.putInt(7)
                FfiConverterString.write(value.collectionTypeId, buf)
                Unit
            }
            is MdbxFfiException.InvalidExtensionCapabilityId -> {
                buf.putInt(8)
                FfiConverterString.write(value.capabilityId, buf)
                Unit
            }
            is MdbxFfiException.LockPoisoned -> {
                // Tag only, matching the 4 bytes counted for LockPoisoned in allocationSize.
                buf.putInt(9)
                Unit
            }
            is MdbxFfiException.InvalidConflictObjectType -> {
                buf.putInt(10)
                FfiConverterString.write(value.objectType, buf)
                Unit
            }
            is MdbxFfiException.InvalidExtensionId -> {
                buf.putInt(11)
                FfiConverterString.write(value.extensionId, buf)
                Unit
            }
            is MdbxFfiException.InvalidExtensionFeatureId -> {
                buf.putInt(12)
                FfiConverterString.write(value.featureId, buf)
                Unit
            }
        }
    }

}
