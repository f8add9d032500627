/*
 * Lowers and lifts a list of MdbxUnlockMethodType as a 4-byte size prefix, then each element
 * written or read in turn by FfiConverterTypeMdbxUnlockMethodType.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

internal object FfiConverterSequenceTypeMdbxUnlockMethodType: FfiConverterRustBuffer<List<MdbxUnlockMethodType>> {
    override fun allocationSize(value: List<MdbxUnlockMethodType>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxUnlockMethodType.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<MdbxUnlockMethodType> {
        val len = buf.getInt()
        return List<MdbxUnlockMethodType>(len) {
            FfiConverterTypeMdbxUnlockMethodType.read(buf)
        }
    }

    override fun write(value: List<MdbxUnlockMethodType>, buf: ByteBuffer) {
        // The count goes first because read consumes it to know how many elements follow.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxUnlockMethodType.write(it, buf)
        }
    }
}
