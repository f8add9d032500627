/*
 * Serializes a list of MdbxUnlockMethod as an Int count and then the elements one after another,
 * each handled by FfiConverterTypeMdbxUnlockMethod.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

internal object FfiConverterSequenceTypeMdbxUnlockMethod: FfiConverterRustBuffer<List<MdbxUnlockMethod>> {
    override fun allocationSize(value: List<MdbxUnlockMethod>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxUnlockMethod.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<MdbxUnlockMethod> {
        val len = buf.getInt()
        // The initializer runs once per index in order, so elements are pulled from buf in
        // sequence; a negative count makes List throw.
        return List<MdbxUnlockMethod>(len) {
            FfiConverterTypeMdbxUnlockMethod.read(buf)
        }
    }

    override fun write(value: List<MdbxUnlockMethod>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxUnlockMethod.write(it, buf)
        }
    }
}
