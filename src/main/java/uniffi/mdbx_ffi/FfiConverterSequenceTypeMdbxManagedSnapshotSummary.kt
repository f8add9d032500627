/*
 * Encodes lists of MdbxManagedSnapshotSummary as a 4-byte count and then every summary back to
 * back, and allocationSize totals the same bytes that write produces.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxManagedSnapshotSummary: FfiConverterRustBuffer<List<MdbxManagedSnapshotSummary>> {
    override fun read(buf: ByteBuffer): List<MdbxManagedSnapshotSummary> {
        val len = buf.getInt()
        return List<MdbxManagedSnapshotSummary>(len) {
            FfiConverterTypeMdbxManagedSnapshotSummary.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxManagedSnapshotSummary>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeMdbxManagedSnapshotSummary.allocationSize(it) }
        // Three summaries of 12 bytes each give 4 + 36 = 40 bytes.
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxManagedSnapshotSummary>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxManagedSnapshotSummary.write(it, buf)
        }
    }
}
