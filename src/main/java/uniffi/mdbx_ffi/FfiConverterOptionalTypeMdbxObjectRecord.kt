/*
 * Maps MdbxObjectRecord? to and from a buffer: one leading byte marks presence, and
 * FfiConverterTypeMdbxObjectRecord handles the body that follows.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxObjectRecord : FfiConverterRustBuffer<MdbxObjectRecord?> {
    override fun read(buf: ByteBuffer): MdbxObjectRecord? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxObjectRecord.read(buf)
    }

    /**
     * A null needs 1 byte; a record whose inner size is 40 needs 41.
     */
    override fun allocationSize(value: MdbxObjectRecord?) = if (value == null) {
        1UL
    } else {
        1UL + FfiConverterTypeMdbxObjectRecord.allocationSize(value)
    }

    override fun write(value: MdbxObjectRecord?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxObjectRecord.write(value, buf)
        }
    }
}
