/*
 * Converts an object label assignment summary to and from a byte buffer. The summary is written as
 * four strings (the assignment, object, label and head commit ids), then a deleted flag, then an
 * updatedAt string. allocationSize adds up the same six fields that read and write handle in
 * order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxObjectLabelAssignmentSummary: FfiConverterRustBuffer<MdbxObjectLabelAssignmentSummary> {
    /**
     * The boolean comes fifth, between the head commit id and updatedAt. Moving it here without
     * moving it in write would misalign every later field.
     */
    override fun read(buf: ByteBuffer) = MdbxObjectLabelAssignmentSummary(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterString.read(buf),
    )

    override fun allocationSize(value: MdbxObjectLabelAssignmentSummary) = (
            FfiConverterString.allocationSize(value.`assignmentId`) +
            FfiConverterString.allocationSize(value.`objectId`) +
            FfiConverterString.allocationSize(value.`labelId`) +
            FfiConverterString.allocationSize(value.`headCommitId`) +
            FfiConverterBoolean.allocationSize(value.`deleted`) +
            FfiConverterString.allocationSize(value.`updatedAt`)
    )

    override fun write(value: MdbxObjectLabelAssignmentSummary, buf: ByteBuffer) {
        FfiConverterString.write(value.`assignmentId`, buf)
        FfiConverterString.write(value.`objectId`, buf)
        FfiConverterString.write(value.`labelId`, buf)
        FfiConverterString.write(value.`headCommitId`, buf)
        FfiConverterBoolean.write(value.`deleted`, buf)
        FfiConverterString.write(value.`updatedAt`, buf)
    }
}
