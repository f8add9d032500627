/*
 * Turns a list of MdbxObjectLabelRecord into bytes and back: an Int count, then each element in
 * list order, each handled by FfiConverterTypeMdbxObjectLabelRecord, so write and read must agree
 * on that order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxObjectLabelRecord :
    FfiConverterRustBuffer<List<MdbxObjectLabelRecord>> {
        override fun read(buf: ByteBuffer): List<MdbxObjectLabelRecord> {
            // Element count prefix, followed by each element
            val len = buf.getInt()
            return List<MdbxObjectLabelRecord>(len) {
                FfiConverterTypeMdbxObjectLabelRecord.read(buf)
            }
        }

        /**
         * The size is four bytes for the count plus each element's own size, so two elements of 10
         * and 6 bytes need 20 in all.
         */
        override fun allocationSize(value: List<MdbxObjectLabelRecord>): ULong = 4UL +
        value
            .map {
                FfiConverterTypeMdbxObjectLabelRecord.allocationSize(it)
            }.sum()

        override fun write(
            value: List<MdbxObjectLabelRecord>,
            buf: ByteBuffer,
        ) {
            buf.putInt(value.size)
            value.forEach {
                FfiConverterTypeMdbxObjectLabelRecord.write(it, buf)
            }
        }
    }
