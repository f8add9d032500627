/*
 * Encodes a key epoch rotation result as four strings in a fixed order: previous epoch, active
 * epoch, commit id and rotation time. It decodes the result by reading them back in the same
 * order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxKeyEpochRotationResult: FfiConverterRustBuffer<MdbxKeyEpochRotationResult> {
    override fun read(buf: ByteBuffer): MdbxKeyEpochRotationResult {
        return MdbxKeyEpochRotationResult(
            previousEpochId = FfiConverterString.read(buf),
            activeEpochId = FfiConverterString.read(buf),
            commitId = FfiConverterString.read(buf),
            rotatedAt = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxKeyEpochRotationResult): ULong {
        return (((FfiConverterString.allocationSize(value.previousEpochId) + FfiConverterString.allocationSize(value.activeEpochId)) + FfiConverterString.allocationSize(value.commitId)) + FfiConverterString.allocationSize(value.rotatedAt))
    }

    override fun write(value: MdbxKeyEpochRotationResult, buf: ByteBuffer) {
        // Swapping any two writes here without changing read would assign each string to the wrong
        // field without any error, since all four share one type.
        FfiConverterString.write(value.previousEpochId, buf)
        FfiConverterString.write(value.activeEpochId, buf)
        FfiConverterString.write(value.commitId, buf)
        FfiConverterString.write(value.rotatedAt, buf)
    }
}
