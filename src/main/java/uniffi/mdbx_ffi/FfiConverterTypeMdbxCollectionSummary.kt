/*
 * Converts a collection summary to and from a byte buffer as twelve fields in fixed order, mixing
 * required strings, optional strings, an optional unsigned int, three booleans and a count. read
 * pulls the fields in that order and binds them to the constructor by position, write pushes them
 * in the same order, and allocationSize adds up their sizes. The booleans sit at positions seven,
 * eight and eleven, so their order among themselves matters as much as that of any other field.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxCollectionSummary: FfiConverterRustBuffer<MdbxCollectionSummary> {
    override fun read(buf: ByteBuffer): MdbxCollectionSummary {
        return MdbxCollectionSummary(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxCollectionSummary) = (
            FfiConverterString.allocationSize(value.collectionId) +
            FfiConverterString.allocationSize(value.title) +
            FfiConverterOptionalString.allocationSize(value.collectionTypeId) +
            FfiConverterOptionalUInt.allocationSize(value.profileSchemaVersion) +
            FfiConverterOptionalString.allocationSize(value.groupId) +
            FfiConverterOptionalString.allocationSize(value.iconRef) +
            FfiConverterBoolean.allocationSize(value.favorite) +
            FfiConverterBoolean.allocationSize(value.archived) +
            FfiConverterUInt.allocationSize(value.attachmentCount) +
            FfiConverterString.allocationSize(value.headCommitId) +
            FfiConverterBoolean.allocationSize(value.deleted) +
            FfiConverterString.allocationSize(value.updatedAt)
    )

    override fun write(value: MdbxCollectionSummary, buf: ByteBuffer) {
        FfiConverterString.write(value.collectionId, buf)
        FfiConverterString.write(value.title, buf)
        FfiConverterOptionalString.write(value.collectionTypeId, buf)
        // profileSchemaVersion may be null, so it uses the optional UInt converter here and in
        // read and allocationSize alike; using the plain UInt converter in only one of them would
        // break the layout.
        FfiConverterOptionalUInt.write(value.profileSchemaVersion, buf)
        FfiConverterOptionalString.write(value.groupId, buf)
        FfiConverterOptionalString.write(value.iconRef, buf)
        FfiConverterBoolean.write(value.favorite, buf)
        FfiConverterBoolean.write(value.archived, buf)
        FfiConverterUInt.write(value.attachmentCount, buf)
        FfiConverterString.write(value.headCommitId, buf)
        FfiConverterBoolean.write(value.deleted, buf)
        FfiConverterString.write(value.updatedAt, buf)
    }
}
