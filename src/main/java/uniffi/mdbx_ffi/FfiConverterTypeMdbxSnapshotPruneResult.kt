/*
 * Encodes and decodes MdbxSnapshotPruneResult as two strings and then a list of strings: plan
 * token, commit id, deleted snapshot ids. read, allocationSize and write all follow this same
 * order, so a change to one must be made in the other two.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxSnapshotPruneResult: FfiConverterRustBuffer<MdbxSnapshotPruneResult> {
    override fun read(buf: ByteBuffer): MdbxSnapshotPruneResult {
        // Both of the first two reads are strings, so only their position tells the plan token
        // from the commit id.
        return MdbxSnapshotPruneResult(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSnapshotPruneResult): ULong = (
            FfiConverterString.allocationSize(value.`planToken`) +
            FfiConverterString.allocationSize(value.`commitId`) +
            FfiConverterSequenceString.allocationSize(value.`deletedSnapshotIds`)
    )

    override fun write(value: MdbxSnapshotPruneResult, buf: ByteBuffer) {
        FfiConverterString.write(value.`planToken`, buf)
        FfiConverterString.write(value.`commitId`, buf)
        FfiConverterSequenceString.write(value.`deletedSnapshotIds`, buf)
    }
}
