/*
 * Converts a commit diff entry to and from a byte buffer by handing each of its twelve fields to a
 * converter for that field's type, in one fixed order. read rebuilds the item from the buffer,
 * allocationSize adds up the bytes each field will take, and write emits the fields in that same
 * order. All three must agree field for field, or every later field is read from the wrong offset.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxCommitDiffItem: FfiConverterRustBuffer<MdbxCommitDiffItem> {
    override fun read(buf: ByteBuffer): MdbxCommitDiffItem {
        // Arguments are passed by position, so their order must match the constructor's parameter
        // order as well as the write order. Each read call consumes one field from the shared
        // buffer, so the calls cannot be reordered.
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
     * This sum of the encoded field sizes has to equal exactly what write emits. Otherwise a
     * buffer sized from it is too small or is left with unused trailing bytes.
     */
    override fun allocationSize(value: MdbxCommitDiffItem) = (
            FfiConverterString.allocationSize(value.`commitId`) +
            FfiConverterString.allocationSize(value.`objectType`) +
            FfiConverterString.allocationSize(value.`objectId`) +
            FfiConverterOptionalString.allocationSize(value.`collectionId`) +
            FfiConverterOptionalString.allocationSize(value.`previousTitle`) +
            FfiConverterOptionalString.allocationSize(value.`currentTitle`) +
            FfiConverterOptionalString.allocationSize(value.`previousPayloadPreview`) +
            FfiConverterOptionalString.allocationSize(value.`currentPayloadPreview`) +
            FfiConverterOptionalBoolean.allocationSize(value.`previousDeleted`) +
            FfiConverterBoolean.allocationSize(value.`currentDeleted`) +
            FfiConverterSequenceString.allocationSize(value.`changedFields`) +
            FfiConverterString.allocationSize(value.`createdAt`)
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
            // previousDeleted is optional, so its encoding carries a presence marker, while
            // currentDeleted below is written as a plain Boolean that is always present.
            FfiConverterOptionalBoolean.write(value.`previousDeleted`, buf)
            FfiConverterBoolean.write(value.`currentDeleted`, buf)
            FfiConverterSequenceString.write(value.`changedFields`, buf)
            FfiConverterString.write(value.`createdAt`, buf)
    }
}
