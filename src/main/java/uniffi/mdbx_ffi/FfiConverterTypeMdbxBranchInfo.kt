/*
 * Converts a branch record to and from a byte buffer as five strings laid end to end, with no
 * field names, so each field is found only by its position.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxBranchInfo: FfiConverterRustBuffer<MdbxBranchInfo> {
    override fun read(buf: ByteBuffer): MdbxBranchInfo {
        // Kotlin evaluates these five reads left to right and binds them to the constructor by
        // position, so this order must match the order used in write below.
        return MdbxBranchInfo(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxBranchInfo) = (
            FfiConverterString.allocationSize(value.branchId) +
            FfiConverterString.allocationSize(value.branchName) +
            FfiConverterString.allocationSize(value.headCommitId) +
            FfiConverterString.allocationSize(value.createdAt) +
            FfiConverterString.allocationSize(value.updatedAt)
    )

    override fun write(value: MdbxBranchInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.branchId, buf)
        FfiConverterString.write(value.branchName, buf)
        FfiConverterString.write(value.headCommitId, buf)
        FfiConverterString.write(value.createdAt, buf)
        FfiConverterString.write(value.updatedAt, buf)
    }
}
