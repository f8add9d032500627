/*
 * Serializes a project conflict merge as a required title, then three optional strings, then three
 * boolean flags, and reads them back in the same order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxProjectConflictMerge: FfiConverterRustBuffer<MdbxProjectConflictMerge> {
    override fun read(buf: ByteBuffer): MdbxProjectConflictMerge {
        // Each optional string carries its own presence marker, so a null field still takes a
        // marker byte and the following fields stay aligned.
        return MdbxProjectConflictMerge(
            title = FfiConverterString.read(buf),
            summary = FfiConverterOptionalString.read(buf),
            groupId = FfiConverterOptionalString.read(buf),
            iconRef = FfiConverterOptionalString.read(buf),
            favorite = FfiConverterBoolean.read(buf),
            archived = FfiConverterBoolean.read(buf),
            deleted = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Unlike fixed-width records, this size changes with the text lengths and with which optional
     * strings are present, so it has to be worked out for each value before writing.
     */
    override fun allocationSize(value: MdbxProjectConflictMerge) = (
            FfiConverterString.allocationSize(value.title) + FfiConverterOptionalString.allocationSize(value.summary) + FfiConverterOptionalString.allocationSize(value.groupId) + FfiConverterOptionalString.allocationSize(value.iconRef) + FfiConverterBoolean.allocationSize(value.favorite) + FfiConverterBoolean.allocationSize(value.archived) + FfiConverterBoolean.allocationSize(value.deleted)
    )

    override fun write(value: MdbxProjectConflictMerge, buf: ByteBuffer) {
        FfiConverterString.write(value.title, buf)
        FfiConverterOptionalString.write(value.summary, buf)
        FfiConverterOptionalString.write(value.groupId, buf)
        FfiConverterOptionalString.write(value.iconRef, buf)
        FfiConverterBoolean.write(value.favorite, buf)
        FfiConverterBoolean.write(value.archived, buf)
        FfiConverterBoolean.write(value.deleted, buf)
    }
}
