/*
 * Serializes an MdbxBlobManifestPageResponse as a namespace ID, a checkpoint, a list of
 * MdbxBlobManifestEntry items and an optional next cursor. The list is handled as a whole by
 * FfiConverterSequenceTypeMdbxBlobManifestEntry, and the field order is shared by read, write and
 * allocationSize.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxBlobManifestPageResponse: FfiConverterRustBuffer<MdbxBlobManifestPageResponse> {
    override fun read(buf: ByteBuffer): MdbxBlobManifestPageResponse {
        // Here checkpoint is read as a plain String, unlike the optional checkpoint in the request
        // type, so this side always expects a value.
        return MdbxBlobManifestPageResponse(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeMdbxBlobManifestEntry.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxBlobManifestPageResponse) = (
            FfiConverterString.allocationSize(value.`namespaceId`)
            + FfiConverterString.allocationSize(value.`checkpoint`)
            + FfiConverterSequenceTypeMdbxBlobManifestEntry.allocationSize(value.`items`)
            + FfiConverterOptionalString.allocationSize(value.`nextCursor`)
    )

    override fun write(value: MdbxBlobManifestPageResponse, buf: ByteBuffer) {
            FfiConverterString.write(value.`namespaceId`, buf)
            FfiConverterString.write(value.`checkpoint`, buf)
            FfiConverterSequenceTypeMdbxBlobManifestEntry.write(value.`items`, buf)
            FfiConverterOptionalString.write(value.`nextCursor`, buf)
    }
}
