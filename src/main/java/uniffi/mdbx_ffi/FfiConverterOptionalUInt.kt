/*
 * Reads and writes a nullable UInt as a presence byte followed, if present, by FfiConverterUInt's
 * encoding, so size, write and read all agree on that layout.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalUInt : FfiConverterRustBuffer<UInt?> {
    override fun read(buf: ByteBuffer): UInt? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterUInt.read(buf)
    }

    override fun allocationSize(value: UInt?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra 1 is the tag byte that write puts before the value.
            return 1UL + FfiConverterUInt.allocationSize(value!!)
        }
    }

    override fun write(
        value: UInt?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterUInt.write(value!!, buf)
        }
    }
}
