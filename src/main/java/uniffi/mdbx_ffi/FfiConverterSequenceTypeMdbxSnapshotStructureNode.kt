/*
 * Converts a list of MdbxSnapshotStructureNode to and from a ByteBuffer. The layout is an Int
 * count, then each node's bytes in list order, and FfiConverterTypeMdbxSnapshotStructureNode
 * encodes each node.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxSnapshotStructureNode: FfiConverterRustBuffer<List<MdbxSnapshotStructureNode>> {
    override fun read(buf: ByteBuffer): List<MdbxSnapshotStructureNode> {
        // The count read here sets how many node reads follow, and each read advances the same
        // buffer.
        val len = buf.getInt()
        return List<MdbxSnapshotStructureNode>(len) {
            FfiConverterTypeMdbxSnapshotStructureNode.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxSnapshotStructureNode>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxSnapshotStructureNode.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxSnapshotStructureNode>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxSnapshotStructureNode.write(it, buf)
        }
    }
}
