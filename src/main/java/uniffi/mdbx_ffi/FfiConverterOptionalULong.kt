/*
 * Reads and writes a nullable ULong as a presence byte followed, if present, by
 * FfiConverterULong's encoding; read takes the tag before deciding whether to decode anything.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalULong : FfiConverterRustBuffer<ULong?> {
    override fun read(buf: ByteBuffer): ULong? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterULong.read(buf)
    }

    override fun allocationSize(value: ULong?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // Example: null sizes to 1, and a value sizes to 1 plus FfiConverterULong's own
            // figure.
            return 1UL + FfiConverterULong.allocationSize(value!!)
        }
    }

    override fun write(
        value: ULong?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterULong.write(value!!, buf)
        }
    }
}
