package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * Encodes a commit diff entry as its twelve fields back to back. This code adds no separators or
 * tags between fields, so decoding depends entirely on field order.
 */
public object FfiConverterTypeMdbxCommitDiffItem: FfiConverterRustBuffer<MdbxCommitDiffItem> {
    override fun read(buf: ByteBuffer): MdbxCommitDiffItem {
        // Arguments are positional and consumed in the same order write emits them. Swapping two
        // fields that share a converter would still decode without error but fill the wrong
        // properties.
        return MdbxCommitDiffItem(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Must cover exactly the fields write emits, because the buffer is sized from this sum.
     */
    override fun allocationSize_I7RO_PI(value: MdbxCommitDiffItem) = (
            FfiConverterString.allocationSize_I7RO_PI(value.`commitId`) +
            FfiConverterString.allocationSize_I7RO_PI(value.`objectType`) +
            FfiConverterString.allocationSize_I7RO_PI(value.`objectId`) +
            FfiConverterOptionalString.allocationSize_I7RO_PI(value.`collectionId`) +
            FfiConverterOptionalString.allocationSize_I7RO_PI(value.`previousTitle`) +
            FfiConverterOptionalString.allocationSize_I7RO_PI(value.`currentTitle`) +
            FfiConverterOptionalString.allocationSize_I7RO_PI(value.`previousPayloadPreview`) +
            FfiConverterOptionalString.allocationSize_I7RO_PI(value.`currentPayloadPreview`) +
            FfiConverterOptionalBoolean.allocationSize_I7RO_PI(value.`previousDeleted`) +
            FfiConverterBoolean.allocationSize_I7RO_PI(value.`currentDeleted`) +
            FfiConverterSequenceString.allocationSize_I7RO_PI(value.`changedFields`) +
            FfiConverterString.allocationSize_I7RO_PI(value.`createdAt`)
    )

    override fun write(value: MdbxCommitDiffItem, buf: ByteBuffer) {
            FfiConverterString.write(value.`commitId`, buf)
            FfiConverterString.write(value.`objectType`, buf)
            FfiConverterString.write(value.`objectId`, buf)
            FfiConverterOptionalString.write(value.`collectionId`, buf)
            FfiConverterOptionalString.write(value.`previousTitle`, buf)
            FfiConverterOptionalString.write(value.`currentTitle`, buf)
            FfiConverterOptionalString.write(value.`previousPayloadPreview`, buf)
            FfiConverterOptionalString.write(value.`currentPayloadPreview`, buf)
            // previousDeleted is optional but currentDeleted is not, so their encodings differ.
            // Keep each converter paired with its own field.
            FfiConverterOptionalBoolean.write(value.`previousDeleted`, buf)
            FfiConverterBoolean.write(value.`currentDeleted`, buf)
            FfiConverterSequenceString.write(value.`changedFields`, buf)
            FfiConverterString.write(value.`createdAt`, buf)
    }
}
