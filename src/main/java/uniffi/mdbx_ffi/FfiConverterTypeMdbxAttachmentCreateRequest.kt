/*
 * Converts MdbxAttachmentCreateRequest to and from a byte buffer as attachmentId, projectId,
 * entryId, fileName and mediaType, in that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAttachmentCreateRequest : FfiConverterRustBuffer<MdbxAttachmentCreateRequest> {
    override fun read(buf: ByteBuffer): MdbxAttachmentCreateRequest {
        // These five fields and their order match the first five fields of the Create batch
        // command, but no tag comes before them and no content bytes follow.
        return MdbxAttachmentCreateRequest(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * The total is only the sum of the five field sizes, with no tag prefix, because write puts
     * nothing before the first field.
     */
    override fun allocationSize(value: MdbxAttachmentCreateRequest) = (
            FfiConverterString.allocationSize(value.attachmentId) +
            FfiConverterString.allocationSize(value.projectId) +
            FfiConverterOptionalString.allocationSize(value.entryId) +
            FfiConverterString.allocationSize(value.fileName) +
            FfiConverterOptionalString.allocationSize(value.mediaType)
    )

    /**
     * entryId and mediaType use the optional-string converter here, in read and in allocationSize
     * alike, so all three paths agree on which fields may be null.
     */
    override fun write(value: MdbxAttachmentCreateRequest, buf: ByteBuffer) {
        FfiConverterString.write(value.attachmentId, buf)
        FfiConverterString.write(value.projectId, buf)
        FfiConverterOptionalString.write(value.entryId, buf)
        FfiConverterString.write(value.fileName, buf)
        FfiConverterOptionalString.write(value.mediaType, buf)
    }


}
