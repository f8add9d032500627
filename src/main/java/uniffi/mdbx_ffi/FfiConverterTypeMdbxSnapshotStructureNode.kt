/*
 * Converts MdbxSnapshotStructureNode, an eight-field record, to and from a byte buffer. Six fields
 * are plain strings, parentId is an optional string and childCount is an unsigned int. All three
 * methods handle them in the same order, from id first to metadata last. allocationSize adds up
 * the field sizes so the buffer can be allocated before write runs.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxSnapshotStructureNode: FfiConverterRustBuffer<MdbxSnapshotStructureNode> {
    override fun read(buf: ByteBuffer): MdbxSnapshotStructureNode {
        // Six of these eight reads are plain strings, so their order alone decides which property
        // each value goes into.
        return MdbxSnapshotStructureNode(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSnapshotStructureNode): ULong = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterOptionalString.allocationSize(value.`parentId`) +
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterString.allocationSize(value.`nodeType`) +
            FfiConverterString.allocationSize(value.`path`) +
            FfiConverterString.allocationSize(value.`status`) +
            FfiConverterUInt.allocationSize(value.`childCount`) +
            FfiConverterString.allocationSize(value.`metadata`)
    )

    override fun write(value: MdbxSnapshotStructureNode, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        // parentId goes through the optional converter, so a node with a null parent is encoded as
        // well as one that has a parent.
        FfiConverterOptionalString.write(value.`parentId`, buf)
        FfiConverterString.write(value.`name`, buf)
        FfiConverterString.write(value.`nodeType`, buf)
        FfiConverterString.write(value.`path`, buf)
        FfiConverterString.write(value.`status`, buf)
        FfiConverterUInt.write(value.`childCount`, buf)
        FfiConverterString.write(value.`metadata`, buf)
    }
}
