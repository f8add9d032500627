/*
 * Encodes and decodes an MdbxBlobManifestEntry as a blob ID, an optional total size and a state.
 * Each field goes through its own converter, in one fixed order shared by read, write and
 * allocationSize.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxBlobManifestEntry: FfiConverterRustBuffer<MdbxBlobManifestEntry> {
    override fun read(buf: ByteBuffer): MdbxBlobManifestEntry {
        return MdbxBlobManifestEntry(
            FfiConverterString.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterTypeMdbxBlobManifestEntryState.read(buf),
        )
    }

    /**
     * Adds the sizes of the same three fields that write emits, one converter per field.
     */
    override fun allocationSize(value: MdbxBlobManifestEntry) = (
            FfiConverterString.allocationSize(value.`blobId`)
            + FfiConverterOptionalULong.allocationSize(value.`totalSize`)
            + FfiConverterTypeMdbxBlobManifestEntryState.allocationSize(value.`state`)
    )

    override fun write(value: MdbxBlobManifestEntry, buf: ByteBuffer) {
            FfiConverterString.write(value.`blobId`, buf)
            FfiConverterOptionalULong.write(value.`totalSize`, buf)
            FfiConverterTypeMdbxBlobManifestEntryState.write(value.`state`, buf)
    }
}
