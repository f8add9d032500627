/*
 * Encodes MdbxBlobChunkRequest as namespaceId, blobId, totalSize, offset and maxBytes, in that
 * order. The two strings come first, then two unsigned 64-bit values and an unsigned 32-bit
 * maxBytes.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxBlobChunkRequest : FfiConverterRustBuffer<MdbxBlobChunkRequest> {
    override fun read(buf: ByteBuffer): MdbxBlobChunkRequest {
        return MdbxBlobChunkRequest(
            namespaceId = FfiConverterString.read(buf),
            blobId = FfiConverterString.read(buf),
            totalSize = FfiConverterULong.read(buf),
            offset = FfiConverterULong.read(buf),
            maxBytes = FfiConverterUInt.read(buf),
        )
    }

    /**
     * The size grows only with the two string identifiers, because the three numeric fields have
     * fixed widths.
     */
    override fun allocationSize(value: MdbxBlobChunkRequest): ULong {
        return FfiConverterString.allocationSize(value.namespaceId) +
               FfiConverterString.allocationSize(value.blobId) +
               FfiConverterULong.allocationSize(value.totalSize) +
               FfiConverterULong.allocationSize(value.offset) +
               FfiConverterUInt.allocationSize(value.maxBytes)
    }

    /**
     * totalSize and offset go through the same converter back to back. Swapping these two lines
     * would still run, but the reader would get each value in the other's field.
     */
    override fun write(value: MdbxBlobChunkRequest, buf: ByteBuffer) {
        FfiConverterString.write(value.namespaceId, buf)
        FfiConverterString.write(value.blobId, buf)
        FfiConverterULong.write(value.totalSize, buf)
        FfiConverterULong.write(value.offset, buf)
        FfiConverterUInt.write(value.maxBytes, buf)
    }
}
