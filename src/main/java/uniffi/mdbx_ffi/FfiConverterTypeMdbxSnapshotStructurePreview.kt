/*
 * Handles MdbxSnapshotStructurePreview, which holds one snapshot id, two node lists and two item
 * counts. Both node lists use the same sequence converter. The read, size and write paths all keep
 * the order id, current nodes, snapshot nodes, current count, snapshot count.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxSnapshotStructurePreview: FfiConverterRustBuffer<MdbxSnapshotStructurePreview> {
    override fun read(buf: ByteBuffer): MdbxSnapshotStructurePreview {
        // The two node lists share a type and so do the two counts, so swapping either pair here
        // would mix up current and snapshot data without raising any error.
        return MdbxSnapshotStructurePreview(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeMdbxSnapshotStructureNode.read(buf),
            FfiConverterSequenceTypeMdbxSnapshotStructureNode.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSnapshotStructurePreview): ULong = (
            FfiConverterString.allocationSize(value.`snapshotId`) +
            FfiConverterSequenceTypeMdbxSnapshotStructureNode.allocationSize(value.`currentNodes`) +
            FfiConverterSequenceTypeMdbxSnapshotStructureNode.allocationSize(value.`snapshotNodes`) +
            FfiConverterUInt.allocationSize(value.`currentItemCount`) +
            FfiConverterUInt.allocationSize(value.`snapshotItemCount`)
    )

    override fun write(value: MdbxSnapshotStructurePreview, buf: ByteBuffer) {
        FfiConverterString.write(value.`snapshotId`, buf)
        FfiConverterSequenceTypeMdbxSnapshotStructureNode.write(value.`currentNodes`, buf)
        FfiConverterSequenceTypeMdbxSnapshotStructureNode.write(value.`snapshotNodes`, buf)
        // Current count comes before snapshot count, the same order as the two node lists above.
        FfiConverterUInt.write(value.`currentItemCount`, buf)
        FfiConverterUInt.write(value.`snapshotItemCount`, buf)
    }
}
