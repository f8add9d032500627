/*
 * Converts an optional MdbxPermanentPurgeReceipt to and from a byte buffer, using a single
 * presence byte ahead of the receipt bytes that FfiConverterTypeMdbxPermanentPurgeReceipt reads
 * and writes.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxPermanentPurgeReceipt : FfiConverterRustBuffer<MdbxPermanentPurgeReceipt?> {
    override fun read(buf: ByteBuffer): MdbxPermanentPurgeReceipt? {
        // A zero byte returns null without calling the receipt converter.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxPermanentPurgeReceipt.read(buf)
    }

    override fun allocationSize(value: MdbxPermanentPurgeReceipt?) = if (value == null) {
        1UL
    } else {
        1UL + FfiConverterTypeMdbxPermanentPurgeReceipt.allocationSize(value)
    }

    override fun write(value: MdbxPermanentPurgeReceipt?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxPermanentPurgeReceipt.write(value, buf)
        }
    }
}
