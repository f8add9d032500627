/*
 * Encodes a MdbxBlobChunkResponse with its wire header: an unsigned sequence number and an
 * optional inReplyTo number come before the response body, and each part goes through its own
 * converter in that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxSyncWireChunkResponse: FfiConverterRustBuffer<MdbxSyncWireChunkResponse> {
    override fun read(buf: ByteBuffer): MdbxSyncWireChunkResponse {
        return MdbxSyncWireChunkResponse(
            FfiConverterULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterTypeMdbxBlobChunkResponse.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSyncWireChunkResponse) = (
            FfiConverterULong.allocationSize(value.`sequence`) +
            FfiConverterOptionalULong.allocationSize(value.`inReplyTo`) +
            FfiConverterTypeMdbxBlobChunkResponse.allocationSize(value.`response`)
    )

    /**
     * The header is written before the body. This matches read, which takes the two header fields
     * before passing the rest of the buffer to the response converter.
     */
    override fun write(value: MdbxSyncWireChunkResponse, buf: ByteBuffer) {
            FfiConverterULong.write(value.`sequence`, buf)
            FfiConverterOptionalULong.write(value.`inReplyTo`, buf)
            FfiConverterTypeMdbxBlobChunkResponse.write(value.`response`, buf)
    }
}
