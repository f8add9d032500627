/*
 * Stores each MdbxBlobManifestEntryState as a 4-byte int equal to its ordinal plus one.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxBlobManifestEntryState: FfiConverterRustBuffer<MdbxBlobManifestEntryState> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 2 becomes index 1, the second entry. A 0 or a value above the entry count
        // throws here and is rethrown as a RuntimeException.
        MdbxBlobManifestEntryState.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxBlobManifestEntryState) = 4UL

    override fun write(value: MdbxBlobManifestEntryState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
