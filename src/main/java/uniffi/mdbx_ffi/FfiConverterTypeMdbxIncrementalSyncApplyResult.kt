/*
 * Serializes an MdbxIncrementalSyncApplyResult as a checkpoint, an optional resume value, then
 * four unsigned 32-bit counters for applied, skipped, conflicting and missing-parent commits. The
 * nested converters write into the same buffer one after another, so every method has to walk the
 * fields in this order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxIncrementalSyncApplyResult : FfiConverterRustBuffer<MdbxIncrementalSyncApplyResult> {
    override fun read(buf: ByteBuffer): MdbxIncrementalSyncApplyResult {
        return MdbxIncrementalSyncApplyResult(
            result = FfiConverterTypeMdbxIncrementalSyncCheckpoint.read(buf),
            nextResume = FfiConverterOptionalTypeMdbxIncrementalSyncResume.read(buf),
            appliedCommits = FfiConverterUInt.read(buf),
            skippedCommits = FfiConverterUInt.read(buf),
            conflictCount = FfiConverterUInt.read(buf),
            missingParentCount = FfiConverterUInt.read(buf),
        )
    }

    /**
     * nextResume may be null, and its optional converter accounts for that case when it reports
     * its size.
     */
    override fun allocationSize(value: MdbxIncrementalSyncApplyResult) = (
            FfiConverterTypeMdbxIncrementalSyncCheckpoint.allocationSize(value.result) +
            FfiConverterOptionalTypeMdbxIncrementalSyncResume.allocationSize(value.nextResume) +
            FfiConverterUInt.allocationSize(value.appliedCommits) +
            FfiConverterUInt.allocationSize(value.skippedCommits) +
            FfiConverterUInt.allocationSize(value.conflictCount) +
            FfiConverterUInt.allocationSize(value.missingParentCount)
    )

    override fun write(value: MdbxIncrementalSyncApplyResult, buf: ByteBuffer) {
            FfiConverterTypeMdbxIncrementalSyncCheckpoint.write(value.result, buf)
            FfiConverterOptionalTypeMdbxIncrementalSyncResume.write(value.nextResume, buf)
            // All four counters are UInt and are read in this same order, so swapping any two
            // writes would silently swap their meanings when read back, with no error.
            FfiConverterUInt.write(value.appliedCommits, buf)
            FfiConverterUInt.write(value.skippedCommits, buf)
            FfiConverterUInt.write(value.conflictCount, buf)
            FfiConverterUInt.write(value.missingParentCount, buf)
    }
}
