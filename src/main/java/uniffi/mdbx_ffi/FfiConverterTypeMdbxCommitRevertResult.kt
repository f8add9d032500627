package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * revertedObjectCount goes through the UInt read, size and write helpers. All three must stay the
 * UInt ones or the count's width will disagree.
 */
public object FfiConverterTypeMdbxCommitRevertResult: FfiConverterRustBuffer<MdbxCommitRevertResult> {
    override fun read(buf: ByteBuffer): MdbxCommitRevertResult {
        return MdbxCommitRevertResult(
            FfiConverterString.read(buf),
            FfiConverterUInt.read_OGnWXxg(buf),
        )
    }

    override fun allocationSize_I7RO_PI(value: MdbxCommitRevertResult) = (
            FfiConverterString.allocationSize_I7RO_PI(value.`commitId`) +
            FfiConverterUInt.allocationSize_j8A87jM(value.`revertedObjectCount`)
    )

    override fun write(value: MdbxCommitRevertResult, buf: ByteBuffer) {
            FfiConverterString.write(value.`commitId`, buf)
            FfiConverterUInt.write_qim9Vi0(value.`revertedObjectCount`, buf)
    }
}
