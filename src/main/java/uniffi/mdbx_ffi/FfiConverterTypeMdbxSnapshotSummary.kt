/*
 * Converts MdbxSnapshotSummary, made of five strings and one unsigned long byte count, between
 * objects and buffers. The ciphertext byte count is fourth, between the hash and the creation
 * time, and read, allocationSize and write must all keep it in that place.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxSnapshotSummary: FfiConverterRustBuffer<MdbxSnapshotSummary> {
    override fun read(buf: ByteBuffer): MdbxSnapshotSummary {
        // Every read except the fourth is a string, so adding or moving a field here without the
        // same change in write would shift every later value.
        return MdbxSnapshotSummary(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSnapshotSummary): ULong = (
            FfiConverterString.allocationSize(value.`snapshotId`) +
            FfiConverterString.allocationSize(value.`baseCommitId`) +
            FfiConverterString.allocationSize(value.`snapshotHash`) +
            FfiConverterULong.allocationSize(value.`snapshotCiphertextBytes`) +
            FfiConverterString.allocationSize(value.`createdAt`) +
            FfiConverterString.allocationSize(value.`createdByDeviceId`)
    )

    override fun write(value: MdbxSnapshotSummary, buf: ByteBuffer) {
        FfiConverterString.write(value.`snapshotId`, buf)
        FfiConverterString.write(value.`baseCommitId`, buf)
        FfiConverterString.write(value.`snapshotHash`, buf)
        // The byte count is written as an unsigned long, so sizes larger than the 32-bit range
        // still fit.
        FfiConverterULong.write(value.`snapshotCiphertextBytes`, buf)
        FfiConverterString.write(value.`createdAt`, buf)
        FfiConverterString.write(value.`createdByDeviceId`, buf)
    }
}
