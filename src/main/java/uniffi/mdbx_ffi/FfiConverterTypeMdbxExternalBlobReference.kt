/*
 * Converts an MdbxExternalBlobReference to and from a ByteBuffer as blobId, an optional totalSize
 * and a state, in that order. The state is passed to FfiConverterTypeMdbxExternalBlobState, so its
 * 4-byte 1-based code comes last.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxExternalBlobReference: FfiConverterRustBuffer<MdbxExternalBlobReference> {
    override fun read(buf: ByteBuffer): MdbxExternalBlobReference {
        return MdbxExternalBlobReference(
            FfiConverterString.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterTypeMdbxExternalBlobState.read(buf),
        )
    }

    override fun allocationSize(value: MdbxExternalBlobReference) = (
        FfiConverterString.allocationSize(value.blobId) +
            FfiConverterOptionalULong.allocationSize(value.totalSize) +
            FfiConverterTypeMdbxExternalBlobState.allocationSize(value.state)
    )

    override fun write(value: MdbxExternalBlobReference, buf: ByteBuffer) {
        FfiConverterString.write(value.blobId, buf)
        // totalSize may be null, and FfiConverterOptionalULong takes the nullable value as is in
        // both allocationSize and write.
        FfiConverterOptionalULong.write(value.totalSize, buf)
        FfiConverterTypeMdbxExternalBlobState.write(value.state, buf)
    }
}
