/*
 * Serializes a List<String> as a 4-byte Int count, then each string in list order through
 * FfiConverterString; read calls the string reader count times on the same advancing buffer.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceString : FfiConverterRustBuffer<List<String>> {
    override fun read(buf: ByteBuffer): List<String> {
        val len = buf.getInt()
        return List<String>(len) {
            FfiConverterString.read(buf)
        }
    }

    override fun allocationSize(value: List<String>): ULong {
        // putInt always writes 4 bytes, so an empty list sizes to 4.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterString.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(
        value: List<String>,
        buf: ByteBuffer,
    ) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterString.write(it, buf)
        }
    }
}
