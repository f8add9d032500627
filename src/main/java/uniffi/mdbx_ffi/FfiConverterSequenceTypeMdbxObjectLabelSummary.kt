/*
 * Encodes and decodes lists of MdbxObjectLabelSummary as an Int element count followed by the
 * elements, each passed to FfiConverterTypeMdbxObjectLabelSummary in order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxObjectLabelSummary :
    FfiConverterRustBuffer<List<MdbxObjectLabelSummary>> {
        override fun read(buf: ByteBuffer): List<MdbxObjectLabelSummary> {
            // Element count prefix, followed by each element
            val len = buf.getInt()
            // Elements are read one after another, each consuming its bytes from buf, so the call
            // order matters; a count of 0 yields an empty list and reads nothing more.
            return List<MdbxObjectLabelSummary>(len) {
                FfiConverterTypeMdbxObjectLabelSummary.read(buf)
            }
        }

        override fun allocationSize(value: List<MdbxObjectLabelSummary>): ULong = 4UL +
        value
            .map {
                FfiConverterTypeMdbxObjectLabelSummary.allocationSize(it)
            }.sum()

        override fun write(
            value: List<MdbxObjectLabelSummary>,
            buf: ByteBuffer,
        ) {
            buf.putInt(value.size)
            value.forEach {
                FfiConverterTypeMdbxObjectLabelSummary.write(it, buf)
            }
        }
    }
