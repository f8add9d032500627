/*
 * Converts a list of MdbxSnapshotSummary to and from a ByteBuffer as an Int count followed by each
 * summary's encoding, with FfiConverterTypeMdbxSnapshotSummary handling every element.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxSnapshotSummary: FfiConverterRustBuffer<List<MdbxSnapshotSummary>> {
    override fun read(buf: ByteBuffer): List<MdbxSnapshotSummary> {
        val len = buf.getInt()
        return List<MdbxSnapshotSummary>(len) {
            FfiConverterTypeMdbxSnapshotSummary.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxSnapshotSummary>): ULong {
        val sizeForLength = 4UL
        // The per-element sizes are summed so the buffer can hold every summary after the 4-byte
        // count.
        val sizeForItems = value.map { FfiConverterTypeMdbxSnapshotSummary.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxSnapshotSummary>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxSnapshotSummary.write(it, buf)
        }
    }
}
