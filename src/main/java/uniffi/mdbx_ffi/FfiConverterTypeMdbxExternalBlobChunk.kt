/*
 * Converts an MdbxExternalBlobChunk to and from a ByteBuffer. The fields are blobId, totalSize,
 * offset, the ciphertext bytes and the isLast flag, and read, allocationSize and write all use
 * that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxExternalBlobChunk: FfiConverterRustBuffer<MdbxExternalBlobChunk> {
    override fun read(buf: ByteBuffer): MdbxExternalBlobChunk {
        // Arguments are positional. totalSize and offset are both ULong, so reordering those two
        // reads would swap the values with no error raised.
        return MdbxExternalBlobChunk(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: MdbxExternalBlobChunk) = (
        FfiConverterString.allocationSize(value.blobId) +
            FfiConverterULong.allocationSize(value.totalSize) +
            FfiConverterULong.allocationSize(value.offset) +
            FfiConverterByteArray.allocationSize(value.ciphertext) +
            FfiConverterBoolean.allocationSize(value.isLast)
    )

    override fun write(value: MdbxExternalBlobChunk, buf: ByteBuffer) {
        FfiConverterString.write(value.blobId, buf)
        FfiConverterULong.write(value.totalSize, buf)
        FfiConverterULong.write(value.offset, buf)
        FfiConverterByteArray.write(value.ciphertext, buf)
        FfiConverterBoolean.write(value.isLast, buf)
    }
}
