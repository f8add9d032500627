/*
 * Serializes a snapshot delete result as two strings, commitId then snapshotId, in that order in
 * all three methods; because both fields are strings, a swapped order would decode without error
 * but with the values exchanged.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeMdbxSnapshotDeleteResult : FfiConverterRustBuffer<MdbxSnapshotDeleteResult> {
    override fun read(buf: ByteBuffer) = MdbxSnapshotDeleteResult(
        commitId = FfiConverterString.read(buf),
        snapshotId = FfiConverterString.read(buf),
    )

    override fun allocationSize(value: MdbxSnapshotDeleteResult) = (
        FfiConverterString.allocationSize(value.commitId) +
        FfiConverterString.allocationSize(value.snapshotId)
    )

    override fun write(value: MdbxSnapshotDeleteResult, buf: ByteBuffer) {
        FfiConverterString.write(value.commitId, buf)
        FfiConverterString.write(value.snapshotId, buf)
    }
}
