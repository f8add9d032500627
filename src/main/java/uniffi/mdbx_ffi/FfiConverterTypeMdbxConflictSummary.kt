/*
 * Serializes a conflict summary to and from a ByteBuffer using the same ten-field positional
 * layout as the conflict record converter: six strings, a string sequence, two strings, then an
 * optional string. Nothing in the bytes says which of the two types was written, so the converter
 * the caller picks decides how the bytes are read.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxConflictSummary: FfiConverterRustBuffer<MdbxConflictSummary> {
    override fun read(buf: ByteBuffer): MdbxConflictSummary {
        // Each read advances the buffer past one field, so this call order is what assigns bytes
        // to constructor parameters, and it must mirror write below.
        return MdbxConflictSummary(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Summing the same ten fields as write keeps the size exact. A field added to write but not
     * here would leave the buffer too small.
     */
    override fun allocationSize(value: MdbxConflictSummary) = value.let {
        (
            FfiConverterString.allocationSize(value.`conflictId`) +
            FfiConverterString.allocationSize(value.`objectType`) +
            FfiConverterString.allocationSize(value.`objectId`) +
            FfiConverterString.allocationSize(value.`baseCommitId`) +
            FfiConverterString.allocationSize(value.`localCommitId`) +
            FfiConverterString.allocationSize(value.`incomingCommitId`) +
            FfiConverterSequenceString.allocationSize(value.`conflictingFields`) +
            FfiConverterString.allocationSize(value.`resolution`) +
            FfiConverterString.allocationSize(value.`createdAt`) +
            FfiConverterOptionalString.allocationSize(value.`resolvedAt`)
        )
    }

    override fun write(value: MdbxConflictSummary, buf: ByteBuffer) {
        FfiConverterString.write(value.`conflictId`, buf)
        FfiConverterString.write(value.`objectType`, buf)
        FfiConverterString.write(value.`objectId`, buf)
        FfiConverterString.write(value.`baseCommitId`, buf)
        FfiConverterString.write(value.`localCommitId`, buf)
        FfiConverterString.write(value.`incomingCommitId`, buf)
        FfiConverterSequenceString.write(value.`conflictingFields`, buf)
        FfiConverterString.write(value.`resolution`, buf)
        FfiConverterString.write(value.`createdAt`, buf)
        FfiConverterOptionalString.write(value.`resolvedAt`, buf)
    }
}
