/*
 * Handles List<MdbxExtensionProfile> as a count prefix followed by the profiles back to back, each
 * passed to FfiConverterTypeMdbxExtensionProfile.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxExtensionProfile: FfiConverterRustBuffer<List<MdbxExtensionProfile>> {
    override fun read(buf: ByteBuffer): List<MdbxExtensionProfile> {
        val len = buf.int
        return List<MdbxExtensionProfile>(len) {
            FfiConverterTypeMdbxExtensionProfile.read(buf)
        }
    }

    override fun allocationSize(`value`: List<MdbxExtensionProfile>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = `value`.map { FfiConverterTypeMdbxExtensionProfile.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(`value`: List<MdbxExtensionProfile>, buf: ByteBuffer) {
        // write advances the buffer position, so the buffer needs enough remaining room for the
        // count and all profiles, or ByteBuffer throws BufferOverflowException.
        buf.putInt(`value`.size)
        `value`.forEach {
            FfiConverterTypeMdbxExtensionProfile.write(it, buf)
        }
    }
}
