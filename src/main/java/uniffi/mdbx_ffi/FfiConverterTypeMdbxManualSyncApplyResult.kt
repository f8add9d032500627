/*
 * Serializes the outcome of applying a manual sync bundle. The nested bundle info is encoded first
 * through its own converter, followed by four unsigned counts for applied, skipped, conflicting
 * and missing-parent commits.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxManualSyncApplyResult: FfiConverterRustBuffer<MdbxManualSyncApplyResult> {
    override fun read(buf: ByteBuffer): MdbxManualSyncApplyResult {
        return MdbxManualSyncApplyResult(
            bundle = FfiConverterTypeMdbxManualSyncBundleInfo.read(buf),
            appliedCommits = FfiConverterUInt.read(buf),
            skippedCommits = FfiConverterUInt.read(buf),
            conflictCount = FfiConverterUInt.read(buf),
            missingParentCount = FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: MdbxManualSyncApplyResult): ULong {
        // The bundle's size comes from its converter's own calculation, so this total grows with
        // the bundle's strings and hash bytes rather than being fixed.
        return ((((FfiConverterTypeMdbxManualSyncBundleInfo.allocationSize(value.bundle) + FfiConverterUInt.allocationSize(value.appliedCommits)) + FfiConverterUInt.allocationSize(value.skippedCommits)) + FfiConverterUInt.allocationSize(value.conflictCount)) + FfiConverterUInt.allocationSize(value.missingParentCount))
    }

    override fun write(value: MdbxManualSyncApplyResult, buf: ByteBuffer) {
        // The bundle must be written first because read rebuilds it before reading the counts.
        FfiConverterTypeMdbxManualSyncBundleInfo.write(value.bundle, buf)
        FfiConverterUInt.write(value.appliedCommits, buf)
        FfiConverterUInt.write(value.skippedCommits, buf)
        FfiConverterUInt.write(value.conflictCount, buf)
        FfiConverterUInt.write(value.missingParentCount, buf)
    }
}
