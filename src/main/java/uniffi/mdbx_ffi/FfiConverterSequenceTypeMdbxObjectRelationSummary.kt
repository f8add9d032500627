/*
 * Converts lists of MdbxObjectRelationSummary to and from bytes, writing an Int count and then
 * each element with FfiConverterTypeMdbxObjectRelationSummary, in the order read expects.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxObjectRelationSummary :
    FfiConverterRustBuffer<List<MdbxObjectRelationSummary>> {
        override fun read(buf: ByteBuffer): List<MdbxObjectRelationSummary> {
            // Element count prefix, followed by each element
            val len = buf.getInt()
            return List<MdbxObjectRelationSummary>(len) {
                FfiConverterTypeMdbxObjectRelationSummary.read(buf)
            }
        }

        override fun allocationSize(value: List<MdbxObjectRelationSummary>): ULong = 4UL +
        value
            .map {
                FfiConverterTypeMdbxObjectRelationSummary.allocationSize(it)
            }.sum()

        override fun write(
            value: List<MdbxObjectRelationSummary>,
            buf: ByteBuffer,
        ) {
            // Writes the count at buf's current position and the elements follow directly after
            // it, so buf needs room for allocationSize bytes.
            buf.putInt(value.size)
            value.forEach {
                FfiConverterTypeMdbxObjectRelationSummary.write(it, buf)
            }
        }
    }
