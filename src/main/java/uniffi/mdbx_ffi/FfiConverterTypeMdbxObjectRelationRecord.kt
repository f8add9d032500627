/*
 * Converts MdbxObjectRelationRecord to and from a byte buffer by passing each field to the String,
 * UInt or Boolean converter. The order is relationId, sourceObjectId, targetObjectId,
 * relationKind, payloadJson, payloadSchemaVersion, deleted, and read, write and allocationSize
 * must all match it. Source and target share a type, so exchanging their positions would still
 * decode but would reverse the direction of the relation.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxObjectRelationRecord: FfiConverterRustBuffer<MdbxObjectRelationRecord> {
    override fun read(buf: ByteBuffer): MdbxObjectRelationRecord {
        return MdbxObjectRelationRecord(
            relationId = FfiConverterString.read(buf),
            sourceObjectId = FfiConverterString.read(buf),
            targetObjectId = FfiConverterString.read(buf),
            relationKind = FfiConverterString.read(buf),
            payloadJson = FfiConverterString.read(buf),
            payloadSchemaVersion = FfiConverterUInt.read(buf),
            deleted = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The total is five string sizes plus 4 bytes for payloadSchemaVersion and 1 byte for deleted.
     */
    override fun allocationSize(value: MdbxObjectRelationRecord) = (
            FfiConverterString.allocationSize(value.relationId) +
            FfiConverterString.allocationSize(value.sourceObjectId) +
            FfiConverterString.allocationSize(value.targetObjectId) +
            FfiConverterString.allocationSize(value.relationKind) +
            FfiConverterString.allocationSize(value.payloadJson) +
            FfiConverterUInt.allocationSize(value.payloadSchemaVersion) +
            FfiConverterBoolean.allocationSize(value.deleted)
    )

    override fun write(value: MdbxObjectRelationRecord, buf: ByteBuffer) {
            FfiConverterString.write(value.relationId, buf)
            FfiConverterString.write(value.sourceObjectId, buf)
            FfiConverterString.write(value.targetObjectId, buf)
            FfiConverterString.write(value.relationKind, buf)
            // payloadJson is written as a plain string, and nothing here checks that it holds
            // JSON.
            FfiConverterString.write(value.payloadJson, buf)
            FfiConverterUInt.write(value.payloadSchemaVersion, buf)
            FfiConverterBoolean.write(value.deleted, buf)
    }
}
