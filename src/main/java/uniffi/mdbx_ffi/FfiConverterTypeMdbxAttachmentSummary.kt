/*
 * Encodes MdbxAttachmentSummary into a byte buffer and decodes it back, taking its thirteen
 * properties in one fixed order in allocationSize, write and read. Its layout differs from that of
 * MdbxAttachmentRecord: collectionId and objectId replace projectId and entryId, and headCommitId
 * and updatedAt come in as extra strings, so bytes of one type cannot be read as the other. The
 * page converter uses this one for each list item.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAttachmentSummary: FfiConverterRustBuffer<MdbxAttachmentSummary> {
    /**
     * Returns the sum of the thirteen field sizes; both updatedAt and headCommitId are counted as
     * variable-length strings.
     */
    override fun allocationSize(value: MdbxAttachmentSummary) = (
        FfiConverterString.allocationSize(value.`attachmentId`) +
        FfiConverterString.allocationSize(value.`collectionId`) +
        FfiConverterOptionalString.allocationSize(value.`objectId`) +
        FfiConverterString.allocationSize(value.`fileName`) +
        FfiConverterOptionalString.allocationSize(value.`mediaType`) +
        FfiConverterString.allocationSize(value.`storageMode`) +
        FfiConverterString.allocationSize(value.`contentHash`) +
        FfiConverterULong.allocationSize(value.`originalSize`) +
        FfiConverterULong.allocationSize(value.`storedSize`) +
        FfiConverterUInt.allocationSize(value.`chunkCount`) +
        FfiConverterString.allocationSize(value.`headCommitId`) +
        FfiConverterBoolean.allocationSize(value.`deleted`) +
        FfiConverterString.allocationSize(value.`updatedAt`)
    )

    /**
     * Only objectId and mediaType are optional here; every other string is read as a required
     * string.
     */
    override fun read(buf: ByteBuffer): MdbxAttachmentSummary {
        return MdbxAttachmentSummary(
            attachmentId = FfiConverterString.read(buf),
            collectionId = FfiConverterString.read(buf),
            objectId = FfiConverterOptionalString.read(buf),
            fileName = FfiConverterString.read(buf),
            mediaType = FfiConverterOptionalString.read(buf),
            storageMode = FfiConverterString.read(buf),
            contentHash = FfiConverterString.read(buf),
            originalSize = FfiConverterULong.read(buf),
            storedSize = FfiConverterULong.read(buf),
            chunkCount = FfiConverterUInt.read(buf),
            headCommitId = FfiConverterString.read(buf),
            deleted = FfiConverterBoolean.read(buf),
            updatedAt = FfiConverterString.read(buf),
        )
    }

    /**
     * headCommitId sits between chunkCount and deleted, and updatedAt comes last; read relies on
     * exactly this position for each of them.
     */
    override fun write(value: MdbxAttachmentSummary, buf: ByteBuffer) {
        FfiConverterString.write(value.`attachmentId`, buf)
        FfiConverterString.write(value.`collectionId`, buf)
        FfiConverterOptionalString.write(value.`objectId`, buf)
        FfiConverterString.write(value.`fileName`, buf)
        FfiConverterOptionalString.write(value.`mediaType`, buf)
        FfiConverterString.write(value.`storageMode`, buf)
        FfiConverterString.write(value.`contentHash`, buf)
        FfiConverterULong.write(value.`originalSize`, buf)
        FfiConverterULong.write(value.`storedSize`, buf)
        FfiConverterUInt.write(value.`chunkCount`, buf)
        FfiConverterString.write(value.`headCommitId`, buf)
        FfiConverterBoolean.write(value.`deleted`, buf)
        FfiConverterString.write(value.`updatedAt`, buf)
    }
}
