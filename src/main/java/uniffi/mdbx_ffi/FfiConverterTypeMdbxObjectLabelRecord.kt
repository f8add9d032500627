/*
 * Converts MdbxObjectLabelRecord to and from a byte buffer one field at a time, handing each field
 * to the String, UInt or Boolean converter. read, write and allocationSize all go through the six
 * fields in one fixed order: labelId, collectionId, name, payloadJson, payloadSchemaVersion,
 * deleted. The peer across the FFI boundary decodes the bytes in that order, so a change to one of
 * these methods must be made to all three.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxObjectLabelRecord: FfiConverterRustBuffer<MdbxObjectLabelRecord> {
    override fun read(buf: ByteBuffer): MdbxObjectLabelRecord {
        return MdbxObjectLabelRecord(
            labelId = FfiConverterString.read(buf),
            collectionId = FfiConverterString.read(buf),
            name = FfiConverterString.read(buf),
            payloadJson = FfiConverterString.read(buf),
            payloadSchemaVersion = FfiConverterUInt.read(buf),
            deleted = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The total is the space that write fills, so it has to count every field that write emits or
     * the buffer will be too small.
     */
    override fun allocationSize(value: MdbxObjectLabelRecord) = (
            FfiConverterString.allocationSize(value.labelId) +
            FfiConverterString.allocationSize(value.collectionId) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterString.allocationSize(value.payloadJson) +
            FfiConverterUInt.allocationSize(value.payloadSchemaVersion) +
            FfiConverterBoolean.allocationSize(value.deleted)
    )

    override fun write(value: MdbxObjectLabelRecord, buf: ByteBuffer) {
            FfiConverterString.write(value.labelId, buf)
            FfiConverterString.write(value.collectionId, buf)
            FfiConverterString.write(value.name, buf)
            FfiConverterString.write(value.payloadJson, buf)
            FfiConverterUInt.write(value.payloadSchemaVersion, buf)
            FfiConverterBoolean.write(value.deleted, buf)
    }
}
