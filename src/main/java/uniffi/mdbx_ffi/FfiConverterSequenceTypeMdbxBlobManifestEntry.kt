/*
 * Moves lists of blob manifest entries through a byte buffer as a 4-byte count followed by the
 * entries, each encoded by the entry converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxBlobManifestEntry: FfiConverterRustBuffer<List<MdbxBlobManifestEntry>> {
    override fun read(buf: ByteBuffer): List<MdbxBlobManifestEntry> {
        val len = buf.getInt()
        return List<MdbxBlobManifestEntry>(len) {
            FfiConverterTypeMdbxBlobManifestEntry.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxBlobManifestEntry>): ULong {
        val sizeForLength = 4UL
        // Each entry's own size is added up, so entries of different sizes are counted exactly,
        // and three 8-byte entries give 4 + 24 = 28.
        val sizeForItems = value.map { FfiConverterTypeMdbxBlobManifestEntry.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxBlobManifestEntry>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxBlobManifestEntry.write(it, buf)
        }
    }
}
