/*
 * Converts an object label assignment record to and from a byte buffer. The record is written as
 * three strings (the assignment, object and label ids) followed by a deleted flag. read,
 * allocationSize and write all handle the fields in that one order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxObjectLabelAssignmentRecord: FfiConverterRustBuffer<MdbxObjectLabelAssignmentRecord> {
    /**
     * The three string fields are adjacent, so swapping any two here or in write still compiles
     * but mixes up the ids.
     */
    override fun read(buf: ByteBuffer) = MdbxObjectLabelAssignmentRecord(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterBoolean.read(buf),
    )

    override fun allocationSize(value: MdbxObjectLabelAssignmentRecord) = (
            FfiConverterString.allocationSize(value.`assignmentId`) +
            FfiConverterString.allocationSize(value.`objectId`) +
            FfiConverterString.allocationSize(value.`labelId`) +
            FfiConverterBoolean.allocationSize(value.`deleted`)
    )

    override fun write(value: MdbxObjectLabelAssignmentRecord, buf: ByteBuffer) {
        FfiConverterString.write(value.`assignmentId`, buf)
        FfiConverterString.write(value.`objectId`, buf)
        FfiConverterString.write(value.`labelId`, buf)
        FfiConverterBoolean.write(value.`deleted`, buf)
    }
}
