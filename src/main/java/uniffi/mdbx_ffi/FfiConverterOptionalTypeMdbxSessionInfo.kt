/*
 * Gives MdbxSessionInfo? a buffer form of one presence byte, followed by the session info's own
 * encoding when it is non-null.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxSessionInfo : FfiConverterRustBuffer<MdbxSessionInfo?> {
    override fun read(buf: ByteBuffer): MdbxSessionInfo? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxSessionInfo.read(buf)
    }

    /**
     * Example: null gives 1, and a session info whose inner size is 12 gives 13.
     */
    override fun allocationSize(value: MdbxSessionInfo?) = if (value == null) {
        1UL
    } else {
        1UL + FfiConverterTypeMdbxSessionInfo.allocationSize(value)
    }

    override fun write(value: MdbxSessionInfo?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxSessionInfo.write(value, buf)
        }
    }
}
