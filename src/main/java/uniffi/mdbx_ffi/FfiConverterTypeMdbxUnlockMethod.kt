/*
 * Encodes an unlock method as its id string, its type enum and two further strings, createdAt and
 * updatedAt, and hands each field to its own converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxUnlockMethod : FfiConverterRustBuffer<MdbxUnlockMethod> {
    /**
     * methodType sits between the strings and goes through the enum converter, which takes a fixed
     * four bytes, so the strings after it are found only if every field is read in write order.
     */
    override fun read(buf: ByteBuffer) =
        MdbxUnlockMethod(
            methodId = FfiConverterString.read(buf),
            methodType = FfiConverterTypeMdbxUnlockMethodType.read(buf),
            createdAt = FfiConverterString.read(buf),
            updatedAt = FfiConverterString.read(buf),
        )

    override fun allocationSize(value: MdbxUnlockMethod) =
        (
            FfiConverterString.allocationSize(value.methodId) +
                FfiConverterTypeMdbxUnlockMethodType.allocationSize(value.methodType) +
                FfiConverterString.allocationSize(value.createdAt) +
                FfiConverterString.allocationSize(value.updatedAt)
        )

    override fun write(value: MdbxUnlockMethod, buf: ByteBuffer) {
        FfiConverterString.write(value.methodId, buf)
        FfiConverterTypeMdbxUnlockMethodType.write(value.methodType, buf)
        FfiConverterString.write(value.createdAt, buf)
        FfiConverterString.write(value.updatedAt, buf)
    }
}
