/*
 * Serializes an MdbxBlobManifestPageRequest as a namespace ID, an optional checkpoint, an optional
 * cursor and a page size, handing each field to its converter. read, write and allocationSize must
 * agree on this order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxBlobManifestPageRequest: FfiConverterRustBuffer<MdbxBlobManifestPageRequest> {
    override fun read(buf: ByteBuffer): MdbxBlobManifestPageRequest {
        // Both optional strings go through the same converter, so swapping their positions in read
        // or write would quietly swap checkpoint and cursor instead of failing.
        return MdbxBlobManifestPageRequest(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: MdbxBlobManifestPageRequest) = (
            FfiConverterString.allocationSize(value.`namespaceId`)
            + FfiConverterOptionalString.allocationSize(value.`checkpoint`)
            + FfiConverterOptionalString.allocationSize(value.`cursor`)
            + FfiConverterUInt.allocationSize(value.`pageSize`)
    )

    override fun write(value: MdbxBlobManifestPageRequest, buf: ByteBuffer) {
            FfiConverterString.write(value.`namespaceId`, buf)
            FfiConverterOptionalString.write(value.`checkpoint`, buf)
            FfiConverterOptionalString.write(value.`cursor`, buf)
            FfiConverterUInt.write(value.`pageSize`, buf)
    }
}
