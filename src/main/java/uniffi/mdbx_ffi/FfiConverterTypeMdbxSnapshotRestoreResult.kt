/*
 * Serializes MdbxSnapshotRestoreResult as a commit id string followed by an unsigned count of
 * affected objects, and read, allocationSize and write all use that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxSnapshotRestoreResult: FfiConverterRustBuffer<MdbxSnapshotRestoreResult> {
    override fun read(buf: ByteBuffer): MdbxSnapshotRestoreResult {
        return MdbxSnapshotRestoreResult(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSnapshotRestoreResult): ULong = (
            FfiConverterString.allocationSize(value.`commitId`) +
            FfiConverterUInt.allocationSize(value.`affectedObjectCount`)
    )

    /**
     * The writes must follow the same order as the reads so that a value written and then read
     * back comes out unchanged.
     */
    override fun write(value: MdbxSnapshotRestoreResult, buf: ByteBuffer) {
        FfiConverterString.write(value.`commitId`, buf)
        FfiConverterUInt.write(value.`affectedObjectCount`, buf)
    }
}
