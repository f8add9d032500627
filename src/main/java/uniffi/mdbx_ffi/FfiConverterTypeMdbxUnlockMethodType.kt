/*
 * Maps an unlock-method type to a four-byte int equal to its ordinal plus one, so the first entry
 * travels as 1 and reads back from index 0.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxUnlockMethodType : FfiConverterRustBuffer<MdbxUnlockMethodType> {
    override fun read(buf: ByteBuffer) = try {
        MdbxUnlockMethodType.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxUnlockMethodType) = 4UL

    override fun write(value: MdbxUnlockMethodType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
