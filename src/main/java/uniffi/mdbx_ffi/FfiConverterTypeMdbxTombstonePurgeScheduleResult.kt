/*
 * Serializes a purge-schedule result as three strings in a row (tombstone id, eligible-at value
 * and commit id) and rebuilds it by reading them back in the same sequence.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxTombstonePurgeScheduleResult :
    FfiConverterRustBuffer<MdbxTombstonePurgeScheduleResult> {
    override fun read(buf: ByteBuffer) =
        MdbxTombstonePurgeScheduleResult(
            tombstoneId = FfiConverterString.read(buf),
            purgeEligibleAt = FfiConverterString.read(buf),
            commitId = FfiConverterString.read(buf),
        )

    /**
     * The byte count is the sum of the three string sizes, which is the room write needs for them.
     */
    override fun allocationSize(value: MdbxTombstonePurgeScheduleResult) =
        (
            FfiConverterString.allocationSize(value.tombstoneId) +
                FfiConverterString.allocationSize(value.purgeEligibleAt) +
                FfiConverterString.allocationSize(value.commitId)
        )

    override fun write(value: MdbxTombstonePurgeScheduleResult, buf: ByteBuffer) {
        FfiConverterString.write(value.tombstoneId, buf)
        FfiConverterString.write(value.purgeEligibleAt, buf)
        FfiConverterString.write(value.commitId, buf)
    }
}
