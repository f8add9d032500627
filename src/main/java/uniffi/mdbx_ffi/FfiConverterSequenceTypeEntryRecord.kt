/*
 * Carries a List<EntryRecord> as an Int element count, then each record's own encoding in order;
 * allocationSize adds 4 for the count to the per-record sizes.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeEntryRecord : FfiConverterRustBuffer<List<EntryRecord>> {
    override fun read(buf: ByteBuffer): List<EntryRecord> {
        val len = buf.getInt()
        // A negative count makes the List constructor throw; otherwise exactly len records are
        // read in sequence.
        return List<EntryRecord>(len) {
            FfiConverterTypeEntryRecord.read(buf)
        }
    }

    override fun allocationSize(value: List<EntryRecord>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeEntryRecord.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(
        value: List<EntryRecord>,
        buf: ByteBuffer,
    ) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeEntryRecord.write(it, buf)
        }
    }
}
