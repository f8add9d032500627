/*
 * Encodes the compliance enum as one four-byte integer.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxPolicyCompliance: FfiConverterRustBuffer<MdbxPolicyCompliance> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values are one-based, so 1 selects the first entry and anything outside 1 to
        // entries.size throws.
        MdbxPolicyCompliance.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MdbxPolicyCompliance) = 4UL

    override fun write(value: MdbxPolicyCompliance, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
