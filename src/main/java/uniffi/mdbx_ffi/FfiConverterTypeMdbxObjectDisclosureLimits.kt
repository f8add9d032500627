/*
 * Converts disclosure limits to and from a byte buffer; the limits hold a single unsigned long,
 * the maximum payload size in bytes. The encoded size is just that field's size.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxObjectDisclosureLimits: FfiConverterRustBuffer<MdbxObjectDisclosureLimits> {
    override fun read(buf: ByteBuffer) = MdbxObjectDisclosureLimits(
        FfiConverterULong.read(buf),
    )

    override fun allocationSize(value: MdbxObjectDisclosureLimits) = (
            FfiConverterULong.allocationSize(value.`maxPayloadBytes`)
    )

    override fun write(value: MdbxObjectDisclosureLimits, buf: ByteBuffer) {
        FfiConverterULong.write(value.`maxPayloadBytes`, buf)
    }
}
