/*
 * Converts MdbxAttachmentBatchCommand values to and from a byte buffer, with each of the four
 * variants prefixed by a 4-byte Int tag. write puts the tag and then the variant's fields in a
 * fixed order. allocationSize adds up the same parts so a buffer can be sized before writing. read
 * switches on the tag to rebuild the variant. All three methods must agree on the tags, the field
 * order and the converters used.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAttachmentBatchCommand : FfiConverterRustBuffer<MdbxAttachmentBatchCommand> {
    /**
     * The tag is read first, then the fields are passed positionally to the variant's constructor,
     * so each constructor's parameter order must match the write order below; tag 2, for example,
     * yields Replace built from a string and then a byte array.
     */
    override fun read(buf: ByteBuffer): MdbxAttachmentBatchCommand = when(buf.getInt()) {
        1 -> MdbxAttachmentBatchCommand.Create(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterByteArray.read(buf),
        )
        2 -> MdbxAttachmentBatchCommand.Replace(
            FfiConverterString.read(buf),
            FfiConverterByteArray.read(buf),
        )
        3 -> MdbxAttachmentBatchCommand.Rename(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
        4 -> MdbxAttachmentBatchCommand.Delete(
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Each branch starts with 4UL for the Int tag that write puts first, then adds every field's
     * size; a Delete, for example, costs 4 bytes plus the size of its one string.
     */
    override fun allocationSize(value: MdbxAttachmentBatchCommand) = when(value) {
        is MdbxAttachmentBatchCommand.Create -> (
            4UL
            + FfiConverterString.allocationSize(value.attachmentId)
            + FfiConverterString.allocationSize(value.projectId)
            + FfiConverterOptionalString.allocationSize(value.entryId)
            + FfiConverterString.allocationSize(value.fileName)
            + FfiConverterOptionalString.allocationSize(value.mediaType)
            + FfiConverterByteArray.allocationSize(value.content)
        )
        is MdbxAttachmentBatchCommand.Replace -> (
            4UL
            + FfiConverterString.allocationSize(value.attachmentId)
            + FfiConverterByteArray.allocationSize(value.content)
        )
        is MdbxAttachmentBatchCommand.Rename -> (
            4UL
            + FfiConverterString.allocationSize(value.attachmentId)
            + FfiConverterString.allocationSize(value.fileName)
            + FfiConverterOptionalString.allocationSize(value.mediaType)
        )
        is MdbxAttachmentBatchCommand.Delete -> (
            4UL
            + FfiConverterString.allocationSize(value.attachmentId)
        )
    }

    /**
     * The tags written here (Create 1, Replace 2, Rename 3, Delete 4) are the ones read expects;
     * changing one side alone makes decoding pick the wrong variant or fail with the invalid-value
     * exception.
     */
    override fun write(value: MdbxAttachmentBatchCommand, buf: ByteBuffer) {
        when(value) {
            is MdbxAttachmentBatchCommand.Create -> {
                buf.putInt(1)
                FfiConverterString.write(value.attachmentId, buf)
                FfiConverterString.write(value.projectId, buf)
                // entryId and mediaType go through the optional-string converter, the same one
                // read and allocationSize use at these positions.
                FfiConverterOptionalString.write(value.entryId, buf)
                FfiConverterString.write(value.fileName, buf)
                FfiConverterOptionalString.write(value.mediaType, buf)
                FfiConverterByteArray.write(value.content, buf)
                Unit
            }
            is MdbxAttachmentBatchCommand.Replace -> {
                buf.putInt(2)
                FfiConverterString.write(value.attachmentId, buf)
                FfiConverterByteArray.write(value.content, buf)
                Unit
            }
            is MdbxAttachmentBatchCommand.Rename -> {
                buf.putInt(3)
                FfiConverterString.write(value.attachmentId, buf)
                FfiConverterString.write(value.fileName, buf)
                FfiConverterOptionalString.write(value.mediaType, buf)
                Unit
            }
            is MdbxAttachmentBatchCommand.Delete -> {
                buf.putInt(4)
                FfiConverterString.write(value.attachmentId, buf)
                Unit
            }
        }
    }


}
