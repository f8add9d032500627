/*
 * Converts MdbxObjectSummary values to and from a ByteBuffer as eight fields in a fixed order,
 * each handled by the String, UInt or Boolean converter. read, allocationSize and write must stay
 * in step, because nothing in the bytes marks where one field ends apart from each converter's own
 * encoding.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxObjectSummary: FfiConverterRustBuffer<MdbxObjectSummary> {
    override fun read(buf: ByteBuffer): MdbxObjectSummary {
        // Arguments are positional. The fifth value read is a UInt and the seventh a Boolean,
        // matching the slots where write puts payloadSchemaVersion and deleted.
        return MdbxObjectSummary(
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
     * Summing the per-field sizes gives exactly the space write fills.
     */
    override fun allocationSize(value: MdbxObjectSummary): ULong = (
        FfiConverterString.allocationSize(value.objectId) +
        FfiConverterString.allocationSize(value.collectionId) +
        FfiConverterString.allocationSize(value.objectTypeId) +
        FfiConverterString.allocationSize(value.title) +
        FfiConverterUInt.allocationSize(value.payloadSchemaVersion) +
        FfiConverterString.allocationSize(value.headCommitId) +
        FfiConverterBoolean.allocationSize(value.deleted) +
        FfiConverterString.allocationSize(value.updatedAt)
    )

    override fun write(value: MdbxObjectSummary, buf: ByteBuffer) {
            FfiConverterString.write(value.objectId, buf)
            FfiConverterString.write(value.collectionId, buf)
            FfiConverterString.write(value.objectTypeId, buf)
            FfiConverterString.write(value.title, buf)
            FfiConverterUInt.write(value.payloadSchemaVersion, buf)
            FfiConverterString.write(value.headCommitId, buf)
            FfiConverterBoolean.write(value.deleted, buf)
            FfiConverterString.write(value.updatedAt, buf)
    }
}
