/*
 * Serializes MdbxSyncBranchHead as three consecutive fields, each through its own converter: the
 * optional branch id, the branch name, then the head commit id.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxSyncBranchHead: FfiConverterRustBuffer<MdbxSyncBranchHead> {
    override fun read(buf: ByteBuffer): MdbxSyncBranchHead {
        // Only the first value may be absent. The two strings after it are required and are
        // matched to parameters by position alone, so reordering them swaps the name and the
        // commit id without any error.
        return MdbxSyncBranchHead(
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSyncBranchHead) = (
            FfiConverterOptionalString.allocationSize(value.`branchId`) +
            FfiConverterString.allocationSize(value.`branchName`) +
            FfiConverterString.allocationSize(value.`headCommitId`)
    )

    override fun write(value: MdbxSyncBranchHead, buf: ByteBuffer) {
            FfiConverterOptionalString.write(value.`branchId`, buf)
            FfiConverterString.write(value.`branchName`, buf)
            FfiConverterString.write(value.`headCommitId`, buf)
    }
}
