/*
 * Maps UInt to a 4-byte signed Int for crossing the boundary and back, keeping the bit pattern
 * unchanged.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterUInt: FfiConverter<UInt, Int> {
    override fun lift(value: Int): UInt {
        // The bits are reinterpreted, so an Int of -1 lifts to 4294967295.
        return value.toUInt()
    }

    override fun read(buf: ByteBuffer): UInt {
        return lift(buf.getInt())
    }

    override fun lower(value: UInt): Int {
        return value.toInt()
    }

    override fun allocationSize(value: UInt) = 4UL

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}
