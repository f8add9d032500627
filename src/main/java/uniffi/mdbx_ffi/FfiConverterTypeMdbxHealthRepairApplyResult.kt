/*
 * Serializes a repair outcome as status, optional snapshot and commit ids, a repaired count, a
 * committed flag and a nested health check result, in that order. Each field goes through its own
 * converter, and the total size is the sum of theirs.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxHealthRepairApplyResult: FfiConverterRustBuffer<MdbxHealthRepairApplyResult> {
    override fun read(buf: ByteBuffer): MdbxHealthRepairApplyResult {
        // The two optional strings share a converter, so only their position tells snapshot id
        // from commit id, and write must keep the same sequence.
        return MdbxHealthRepairApplyResult(
            FfiConverterTypeMdbxHealthRepairStatus.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeMdbxHealthCheckResult.read(buf),
        )
    }

    override fun allocationSize(value: MdbxHealthRepairApplyResult): ULong {
        return (
            FfiConverterTypeMdbxHealthRepairStatus.allocationSize(value.`status`)
            + FfiConverterOptionalString.allocationSize(value.`snapshotId`)
            + FfiConverterOptionalString.allocationSize(value.`commitId`)
            + FfiConverterULong.allocationSize(value.`repairedCount`)
            + FfiConverterBoolean.allocationSize(value.`alreadyCommitted`)
            + FfiConverterTypeMdbxHealthCheckResult.allocationSize(value.`health`)
        )
    }

    override fun write(value: MdbxHealthRepairApplyResult, buf: ByteBuffer) {
        FfiConverterTypeMdbxHealthRepairStatus.write(value.`status`, buf)
        FfiConverterOptionalString.write(value.`snapshotId`, buf)
        FfiConverterOptionalString.write(value.`commitId`, buf)
        FfiConverterULong.write(value.`repairedCount`, buf)
        FfiConverterBoolean.write(value.`alreadyCommitted`, buf)
        // The nested health result is written last, so its variable-length issue list ends the
        // record.
        FfiConverterTypeMdbxHealthCheckResult.write(value.`health`, buf)
    }
}
