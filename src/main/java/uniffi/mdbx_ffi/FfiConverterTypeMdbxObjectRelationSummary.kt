/*
 * Converts MdbxObjectRelationSummary values to and from a ByteBuffer by passing each of its eight
 * fields, in a fixed order, to the String, UInt or Boolean converter. read, allocationSize and
 * write all walk the fields in the same sequence, so the layout that write produces is the layout
 * that read expects. Reordering a field in only one of them shifts every later field.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxObjectRelationSummary: FfiConverterRustBuffer<MdbxObjectRelationSummary> {
    override fun read(buf: ByteBuffer): MdbxObjectRelationSummary {
        return MdbxObjectRelationSummary(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The size is the sum of each field's own size, so a buffer sized from this value has room for
     * everything write emits. A field added to write but not here would not fit.
     */
    override fun allocationSize(value: MdbxObjectRelationSummary): ULong = (
        FfiConverterString.allocationSize(value.relationId) +
        FfiConverterString.allocationSize(value.sourceObjectId) +
        FfiConverterString.allocationSize(value.targetObjectId) +
        FfiConverterString.allocationSize(value.relationKind) +
        FfiConverterUInt.allocationSize(value.payloadSchemaVersion) +
        FfiConverterString.allocationSize(value.headCommitId) +
        FfiConverterBoolean.allocationSize(value.deleted) +
        FfiConverterString.allocationSize(value.updatedAt)
    )

    override fun write(value: MdbxObjectRelationSummary, buf: ByteBuffer) {
            FfiConverterString.write(value.relationId, buf)
            FfiConverterString.write(value.sourceObjectId, buf)
            FfiConverterString.write(value.targetObjectId, buf)
            FfiConverterString.write(value.relationKind, buf)
            // payloadSchemaVersion is the only UInt, and it goes in the fifth slot, which is the
            // fifth value read consumes.
            FfiConverterUInt.write(value.payloadSchemaVersion, buf)
            FfiConverterString.write(value.headCommitId, buf)
            FfiConverterBoolean.write(value.deleted, buf)
            FfiConverterString.write(value.updatedAt, buf)
    }
}
