/*
 * Maps a nullable MdbxTombstoneRecord to bytes and back: write emits tag 0 for null, or tag 1
 * followed by the record, and read reverses this.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMdbxTombstoneRecord : FfiConverterRustBuffer<MdbxTombstoneRecord?> {
    override fun read(buf: ByteBuffer): MdbxTombstoneRecord? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMdbxTombstoneRecord.read(buf)
    }

    override fun allocationSize(value: MdbxTombstoneRecord?): ULong {
        // A null record still costs the one tag byte, so the size is never 0.
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMdbxTombstoneRecord.allocationSize(value!!)
        }
    }

    override fun write(
        value: MdbxTombstoneRecord?,
        buf: ByteBuffer,
    ) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMdbxTombstoneRecord.write(value, buf)
        }
    }
}
