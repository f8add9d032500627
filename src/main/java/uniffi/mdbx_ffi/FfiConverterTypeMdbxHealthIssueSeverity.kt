/*
 * Maps the severity enum to a 4-byte integer one greater than its ordinal, so the first entry is
 * written as 1.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxHealthIssueSeverity: FfiConverterRustBuffer<MdbxHealthIssueSeverity> {
    override fun read(buf: ByteBuffer) = try {
        // A read value of 0 gives index -1, which fails the lookup.
        MdbxHealthIssueSeverity.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxHealthIssueSeverity) = 4UL

    override fun write(value: MdbxHealthIssueSeverity, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
