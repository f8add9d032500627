/*
 * Converts MdbxObjectLabelSummary to and from a byte buffer by passing each of its seven fields to
 * the matching primitive converter. The field order is labelId, collectionId, name,
 * payloadSchemaVersion, headCommitId, deleted, updatedAt, and read, write and allocationSize must
 * all use it. This summary drops payloadJson and adds headCommitId and updatedAt, so its layout is
 * not the same as the label record's.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxObjectLabelSummary: FfiConverterRustBuffer<MdbxObjectLabelSummary> {
    override fun read(buf: ByteBuffer): MdbxObjectLabelSummary {
        return MdbxObjectLabelSummary(
            labelId = FfiConverterString.read(buf),
            collectionId = FfiConverterString.read(buf),
            name = FfiConverterString.read(buf),
            payloadSchemaVersion = FfiConverterUInt.read(buf),
            headCommitId = FfiConverterString.read(buf),
            deleted = FfiConverterBoolean.read(buf),
            updatedAt = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxObjectLabelSummary) = (
            FfiConverterString.allocationSize(value.labelId) +
            FfiConverterString.allocationSize(value.collectionId) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterUInt.allocationSize(value.payloadSchemaVersion) +
            FfiConverterString.allocationSize(value.headCommitId) +
            FfiConverterBoolean.allocationSize(value.deleted) +
            FfiConverterString.allocationSize(value.updatedAt)
    )

    override fun write(value: MdbxObjectLabelSummary, buf: ByteBuffer) {
            FfiConverterString.write(value.labelId, buf)
            FfiConverterString.write(value.collectionId, buf)
            FfiConverterString.write(value.name, buf)
            // Here payloadSchemaVersion is written right after name, but in MdbxObjectLabelRecord
            // it comes after payloadJson, so copying the record's field order here would misalign
            // every later field.
            FfiConverterUInt.write(value.payloadSchemaVersion, buf)
            FfiConverterString.write(value.headCommitId, buf)
            FfiConverterBoolean.write(value.deleted, buf)
            FfiConverterString.write(value.updatedAt, buf)
    }
}
