/*
 * Reads and writes lists of MdbxObjectRelationRecord in a byte buffer: an Int count, then every
 * element in order, each via FfiConverterTypeMdbxObjectRelationRecord.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxObjectRelationRecord :
    FfiConverterRustBuffer<List<MdbxObjectRelationRecord>> {
        override fun read(buf: ByteBuffer): List<MdbxObjectRelationRecord> {
            // Element count prefix, followed by each element
            val len = buf.getInt()
            // A negative count makes the List constructor throw IllegalArgumentException before
            // any element is read.
            return List<MdbxObjectRelationRecord>(len) {
                FfiConverterTypeMdbxObjectRelationRecord.read(buf)
            }
        }

        /**
         * Totals 4 bytes plus each element's size, so an empty list takes exactly 4 bytes.
         */
        override fun allocationSize(value: List<MdbxObjectRelationRecord>): ULong = 4UL +
        value
            .map {
                FfiConverterTypeMdbxObjectRelationRecord.allocationSize(it)
            }.sum()

        override fun write(
            value: List<MdbxObjectRelationRecord>,
            buf: ByteBuffer,
        ) {
            buf.putInt(value.size)
            value.forEach {
                FfiConverterTypeMdbxObjectRelationRecord.write(it, buf)
            }
        }
    }
