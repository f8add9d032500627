/*
 * Turns an MdbxBlobChunkResponse into bytes in a ByteBuffer and back by handing each field to the
 * converter for its type. read, write and allocationSize must visit the six fields in the same
 * order; if one order drifts, every field after the mismatch is decoded from the wrong bytes.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxBlobChunkResponse: FfiConverterRustBuffer<MdbxBlobChunkResponse> {
    override fun read(buf: ByteBuffer): MdbxBlobChunkResponse {
        // Arguments are read by position, so their order must match both the constructor's
        // parameter order and the order write uses.
        return MdbxBlobChunkResponse(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: MdbxBlobChunkResponse) = (
            FfiConverterString.allocationSize(value.`namespaceId`)
            + FfiConverterString.allocationSize(value.`blobId`)
            + FfiConverterULong.allocationSize(value.`totalSize`)
            + FfiConverterULong.allocationSize(value.`offset`)
            + FfiConverterByteArray.allocationSize(value.`ciphertext`)
            + FfiConverterBoolean.allocationSize(value.`isLast`)
    )

    override fun write(value: MdbxBlobChunkResponse, buf: ByteBuffer) {
            FfiConverterString.write(value.`namespaceId`, buf)
            FfiConverterString.write(value.`blobId`, buf)
            FfiConverterULong.write(value.`totalSize`, buf)
            FfiConverterULong.write(value.`offset`, buf)
            FfiConverterByteArray.write(value.`ciphertext`, buf)
            FfiConverterBoolean.write(value.`isLast`, buf)
    }
}
