/*
 * Maps ULong to an 8-byte signed Long and back by reinterpreting the bits, so values above
 * Long.MAX_VALUE travel as negative Longs.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterULong: FfiConverter<ULong, Long> {
    override fun lift(value: Long): ULong {
        // For example, -1L lifts to 18446744073709551615.
        return value.toULong()
    }

    override fun read(buf: ByteBuffer): ULong {
        return lift(buf.getLong())
    }

    override fun lower(value: ULong): Long {
        return value.toLong()
    }

    override fun allocationSize(value: ULong) = 8UL

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}
