/*
 * Frames a MdbxBlobChunkRequest for the sync wire as an unsigned sequence number, then an optional
 * inReplyTo number, then the request itself, each handled by its own converter in that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxSyncWireChunkRequest: FfiConverterRustBuffer<MdbxSyncWireChunkRequest> {
    override fun read(buf: ByteBuffer): MdbxSyncWireChunkRequest {
        return MdbxSyncWireChunkRequest(
            FfiConverterULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterTypeMdbxBlobChunkRequest.read(buf),
        )
    }

    /**
     * This is the sum of the three field sizes. A new field must be added here as well as in read
     * and write, or this size will not match what write emits.
     */
    override fun allocationSize(value: MdbxSyncWireChunkRequest) = (
            FfiConverterULong.allocationSize(value.`sequence`) +
            FfiConverterOptionalULong.allocationSize(value.`inReplyTo`) +
            FfiConverterTypeMdbxBlobChunkRequest.allocationSize(value.`request`)
    )

    override fun write(value: MdbxSyncWireChunkRequest, buf: ByteBuffer) {
            FfiConverterULong.write(value.`sequence`, buf)
            FfiConverterOptionalULong.write(value.`inReplyTo`, buf)
            FfiConverterTypeMdbxBlobChunkRequest.write(value.`request`, buf)
    }
}
