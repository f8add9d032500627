/*
 * Converts MdbxObjectRecord to and from a byte buffer by passing each of its seven fields to the
 * String, UInt or Boolean converter. The order is objectId, collectionId, objectTypeId, title,
 * payloadJson, payloadSchemaVersion, deleted, and read, write and allocationSize must list them
 * the same way. Putting objectTypeId or title anywhere else would shift every field after it when
 * the other side decodes the record.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxObjectRecord: FfiConverterRustBuffer<MdbxObjectRecord> {
    override fun read(buf: ByteBuffer): MdbxObjectRecord {
        return MdbxObjectRecord(
            objectId = FfiConverterString.read(buf),
            collectionId = FfiConverterString.read(buf),
            objectTypeId = FfiConverterString.read(buf),
            title = FfiConverterString.read(buf),
            payloadJson = FfiConverterString.read(buf),
            payloadSchemaVersion = FfiConverterUInt.read(buf),
            deleted = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Only payloadSchemaVersion and deleted have fixed sizes, 4 bytes and 1 byte; the five strings
     * add amounts that depend on their contents.
     */
    override fun allocationSize(value: MdbxObjectRecord) = (
            FfiConverterString.allocationSize(value.objectId) +
            FfiConverterString.allocationSize(value.collectionId) +
            FfiConverterString.allocationSize(value.objectTypeId) +
            FfiConverterString.allocationSize(value.title) +
            FfiConverterString.allocationSize(value.payloadJson) +
            FfiConverterUInt.allocationSize(value.payloadSchemaVersion) +
            FfiConverterBoolean.allocationSize(value.deleted)
    )

    override fun write(value: MdbxObjectRecord, buf: ByteBuffer) {
            FfiConverterString.write(value.objectId, buf)
            FfiConverterString.write(value.collectionId, buf)
            FfiConverterString.write(value.objectTypeId, buf)
            FfiConverterString.write(value.title, buf)
            FfiConverterString.write(value.payloadJson, buf)
            FfiConverterUInt.write(value.payloadSchemaVersion, buf)
            FfiConverterBoolean.write(value.deleted, buf)
    }
}
