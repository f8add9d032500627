/*
 * Converts the result of reverting a commit, encoded as the commit id string followed by an
 * unsigned count of reverted objects.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxCommitRevertResult: FfiConverterRustBuffer<MdbxCommitRevertResult> {
    override fun read(buf: ByteBuffer): MdbxCommitRevertResult {
        return MdbxCommitRevertResult(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * For example, with UniFFI's standard encodings, commitId "abc" takes 4 length bytes plus 3
     * bytes of text, and the UInt takes 4 more, for a total of 11.
     */
    override fun allocationSize(value: MdbxCommitRevertResult) = (
            FfiConverterString.allocationSize(value.`commitId`) +
            FfiConverterUInt.allocationSize(value.`revertedObjectCount`)
    )

    override fun write(value: MdbxCommitRevertResult, buf: ByteBuffer) {
            FfiConverterString.write(value.`commitId`, buf)
            FfiConverterUInt.write(value.`revertedObjectCount`, buf)
    }
}
