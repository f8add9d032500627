/*
 * Converts a list of MdbxSnapshotPruneCandidate to and from a ByteBuffer as a 4-byte Int count
 * followed by each candidate's encoding, using FfiConverterTypeMdbxSnapshotPruneCandidate per
 * element.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxSnapshotPruneCandidate: FfiConverterRustBuffer<List<MdbxSnapshotPruneCandidate>> {
    override fun read(buf: ByteBuffer): List<MdbxSnapshotPruneCandidate> {
        val len = buf.getInt()
        return List<MdbxSnapshotPruneCandidate>(len) {
            FfiConverterTypeMdbxSnapshotPruneCandidate.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxSnapshotPruneCandidate>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxSnapshotPruneCandidate.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxSnapshotPruneCandidate>, buf: ByteBuffer) {
        // The count goes first because read takes that Int to know how many elements follow.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxSnapshotPruneCandidate.write(it, buf)
        }
    }
}
