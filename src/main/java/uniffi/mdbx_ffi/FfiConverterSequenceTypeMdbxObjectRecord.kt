/*
 * Serializes lists of MdbxObjectRecord with an Int count prefix and then each element through
 * FfiConverterTypeMdbxObjectRecord, in list order both ways.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxObjectRecord : FfiConverterRustBuffer<List<MdbxObjectRecord>> {
    override fun read(buf: ByteBuffer): List<MdbxObjectRecord> {
        // Element count prefix, followed by each element
        val len = buf.getInt()
        return List<MdbxObjectRecord>(len) {
            FfiConverterTypeMdbxObjectRecord.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxObjectRecord>): ULong = 4UL +
    value
        .map {
            FfiConverterTypeMdbxObjectRecord.allocationSize(it)
        }.sum()

    override fun write(
        value: List<MdbxObjectRecord>,
        buf: ByteBuffer,
    ) {
        // The count goes first because read takes it to know how many elements follow.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxObjectRecord.write(it, buf)
        }
    }
}
