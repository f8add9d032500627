/*
 * Converts one page of blob references to and from a ByteBuffer: the raw and unique reference
 * counts, the items list and an optional nextCursor. The items are encoded by
 * FfiConverterSequenceTypeMdbxExternalBlobReference, so each reference is laid out the way that
 * converter lays it out.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxExternalBlobReferencePage: FfiConverterRustBuffer<MdbxExternalBlobReferencePage> {
    override fun read(buf: ByteBuffer): MdbxExternalBlobReferencePage {
        // The first two ULongs are rawReferenceCount and then uniqueReferenceCount. Only their
        // position tells them apart, so read and write must keep this order.
        return MdbxExternalBlobReferencePage(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeMdbxExternalBlobReference.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxExternalBlobReferencePage) = (
        FfiConverterULong.allocationSize(value.rawReferenceCount) +
            FfiConverterULong.allocationSize(value.uniqueReferenceCount) +
            FfiConverterSequenceTypeMdbxExternalBlobReference.allocationSize(value.items) +
            FfiConverterOptionalString.allocationSize(value.nextCursor)
    )

    override fun write(value: MdbxExternalBlobReferencePage, buf: ByteBuffer) {
        FfiConverterULong.write(value.rawReferenceCount, buf)
        FfiConverterULong.write(value.uniqueReferenceCount, buf)
        FfiConverterSequenceTypeMdbxExternalBlobReference.write(value.items, buf)
        // nextCursor comes last in the bytes and may be null.
        FfiConverterOptionalString.write(value.nextCursor, buf)
    }
}
