/*
 * Serializes MdbxAttachmentRecord field by field into a byte buffer and rebuilds it from one, by
 * delegating each property to the string, optional string, unsigned-integer or boolean converter.
 * write and read must visit the eleven properties in the same order, and allocationSize must count
 * those same properties. MdbxAttachmentWriteResult nests this record through this converter, so
 * changing this layout also changes that result's layout.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAttachmentRecord: FfiConverterRustBuffer<MdbxAttachmentRecord> {
    /**
     * The total varies with the string lengths, so it is recomputed for each value rather than
     * being a fixed size.
     */
    override fun allocationSize(value: MdbxAttachmentRecord) = (
        FfiConverterString.allocationSize(value.`attachmentId`) +
        FfiConverterString.allocationSize(value.`projectId`) +
        FfiConverterOptionalString.allocationSize(value.`entryId`) +
        FfiConverterString.allocationSize(value.`fileName`) +
        FfiConverterOptionalString.allocationSize(value.`mediaType`) +
        FfiConverterString.allocationSize(value.`storageMode`) +
        FfiConverterString.allocationSize(value.`contentHash`) +
        FfiConverterULong.allocationSize(value.`originalSize`) +
        FfiConverterULong.allocationSize(value.`storedSize`) +
        FfiConverterUInt.allocationSize(value.`chunkCount`) +
        FfiConverterBoolean.allocationSize(value.`deleted`)
    )

    /**
     * attachmentId and projectId are both plain strings next to each other, so the read order is
     * the only thing that keeps them from being swapped.
     */
    override fun read(buf: ByteBuffer): MdbxAttachmentRecord {
        return MdbxAttachmentRecord(
            attachmentId = FfiConverterString.read(buf),
            projectId = FfiConverterString.read(buf),
            entryId = FfiConverterOptionalString.read(buf),
            fileName = FfiConverterString.read(buf),
            mediaType = FfiConverterOptionalString.read(buf),
            storageMode = FfiConverterString.read(buf),
            contentHash = FfiConverterString.read(buf),
            originalSize = FfiConverterULong.read(buf),
            storedSize = FfiConverterULong.read(buf),
            chunkCount = FfiConverterUInt.read(buf),
            deleted = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * entryId and mediaType may be null and go through the optional string converter, while every
     * other string property is written as a required string.
     */
    override fun write(value: MdbxAttachmentRecord, buf: ByteBuffer) {
        FfiConverterString.write(value.`attachmentId`, buf)
        FfiConverterString.write(value.`projectId`, buf)
        FfiConverterOptionalString.write(value.`entryId`, buf)
        FfiConverterString.write(value.`fileName`, buf)
        FfiConverterOptionalString.write(value.`mediaType`, buf)
        FfiConverterString.write(value.`storageMode`, buf)
        FfiConverterString.write(value.`contentHash`, buf)
        FfiConverterULong.write(value.`originalSize`, buf)
        FfiConverterULong.write(value.`storedSize`, buf)
        FfiConverterUInt.write(value.`chunkCount`, buf)
        FfiConverterBoolean.write(value.`deleted`, buf)
    }
}
