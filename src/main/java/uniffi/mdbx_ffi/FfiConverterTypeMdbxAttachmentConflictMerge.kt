/*
 * Converts MdbxAttachmentConflictMerge to and from a byte buffer as five fields in a fixed order:
 * projectId, entryId, fileName, mediaType, deleted.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAttachmentConflictMerge : FfiConverterRustBuffer<MdbxAttachmentConflictMerge> {
    override fun read(buf: ByteBuffer): MdbxAttachmentConflictMerge {
        // Reads are positional in that order; projectId and fileName are both plain strings at the
        // first and third positions, so the constructor's parameter order must keep them there.
        return MdbxAttachmentConflictMerge(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Sums the sizes of all five fields with the same converters that write uses, including the
     * optional converter for entryId and mediaType.
     */
    override fun allocationSize(value: MdbxAttachmentConflictMerge) = (
            FfiConverterString.allocationSize(value.projectId) +
            FfiConverterOptionalString.allocationSize(value.entryId) +
            FfiConverterString.allocationSize(value.fileName) +
            FfiConverterOptionalString.allocationSize(value.mediaType) +
            FfiConverterBoolean.allocationSize(value.deleted)
    )

    override fun write(value: MdbxAttachmentConflictMerge, buf: ByteBuffer) {
        FfiConverterString.write(value.projectId, buf)
        FfiConverterOptionalString.write(value.entryId, buf)
        FfiConverterString.write(value.fileName, buf)
        FfiConverterOptionalString.write(value.mediaType, buf)
        FfiConverterBoolean.write(value.deleted, buf)
    }


}
