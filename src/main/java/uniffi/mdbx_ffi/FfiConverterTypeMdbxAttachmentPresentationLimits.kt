/*
 * Converts MdbxAttachmentPresentationLimits to and from a byte buffer as three unsigned 64-bit
 * fields followed by two unsigned 32-bit fields, carrying no names or tags. allocationSize, write
 * and read all walk the fields in the same order, and read depends on that order to tell which
 * value is which.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAttachmentPresentationLimits: FfiConverterRustBuffer<MdbxAttachmentPresentationLimits> {
    /**
     * Adds up each field's converter size; the total has to cover every byte write emits, so
     * adding a field here without adding it to write and read would break the layout.
     */
    override fun allocationSize(value: MdbxAttachmentPresentationLimits) = (
        FfiConverterULong.allocationSize(value.`maxFileNameBytes`) +
        FfiConverterULong.allocationSize(value.`maxMediaTypeBytes`) +
        FfiConverterULong.allocationSize(value.`ciphertextEnvelopeAllowanceBytes`) +
        FfiConverterUInt.allocationSize(value.`maxPageSize`) +
        FfiConverterUInt.allocationSize(value.`maxCursorBytes`)
    )

    /**
     * Fields are taken by position only, so if two of the ULong reads were swapped, limits would
     * be decoded into the wrong properties without any error.
     */
    override fun read(buf: ByteBuffer): MdbxAttachmentPresentationLimits {
        return MdbxAttachmentPresentationLimits(
            maxFileNameBytes = FfiConverterULong.read(buf),
            maxMediaTypeBytes = FfiConverterULong.read(buf),
            ciphertextEnvelopeAllowanceBytes = FfiConverterULong.read(buf),
            maxPageSize = FfiConverterUInt.read(buf),
            maxCursorBytes = FfiConverterUInt.read(buf),
        )
    }

    override fun write(value: MdbxAttachmentPresentationLimits, buf: ByteBuffer) {
        FfiConverterULong.write(value.`maxFileNameBytes`, buf)
        FfiConverterULong.write(value.`maxMediaTypeBytes`, buf)
        FfiConverterULong.write(value.`ciphertextEnvelopeAllowanceBytes`, buf)
        FfiConverterUInt.write(value.`maxPageSize`, buf)
        FfiConverterUInt.write(value.`maxCursorBytes`, buf)
    }
}
