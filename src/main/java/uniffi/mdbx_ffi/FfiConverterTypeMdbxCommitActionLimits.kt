/*
 * Converts commit action limits to and from a byte buffer as two unsigned ints, maxDiffItems and
 * then maxPreviewChars.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxCommitActionLimits: FfiConverterRustBuffer<MdbxCommitActionLimits> {
    override fun read(buf: ByteBuffer): MdbxCommitActionLimits {
        return MdbxCommitActionLimits(
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: MdbxCommitActionLimits) = (
            FfiConverterUInt.allocationSize(value.maxDiffItems) +
            FfiConverterUInt.allocationSize(value.maxPreviewChars)
    )

    /**
     * Both fields have the same type, so writing them in the other order would raise no error but
     * would swap the two limits when read back.
     */
    override fun write(value: MdbxCommitActionLimits, buf: ByteBuffer) {
        FfiConverterUInt.write(value.maxDiffItems, buf)
        FfiConverterUInt.write(value.maxPreviewChars, buf)
    }
}
