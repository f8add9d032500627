/*
 * Handles lists of MdbxObjectSummary as a count-prefixed sequence: an Int size, then each element
 * via FfiConverterTypeMdbxObjectSummary in list order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxObjectSummary : FfiConverterRustBuffer<List<MdbxObjectSummary>> {
    override fun read(buf: ByteBuffer): List<MdbxObjectSummary> {
        // Element count prefix, followed by each element
        val len = buf.getInt()
        return List<MdbxObjectSummary>(len) {
            FfiConverterTypeMdbxObjectSummary.read(buf)
        }
    }

    /**
     * Sum of element sizes plus 4, so three summaries of 8 bytes each give 28.
     */
    override fun allocationSize(value: List<MdbxObjectSummary>): ULong = 4UL +
    value
        .map {
            FfiConverterTypeMdbxObjectSummary.allocationSize(it)
        }.sum()

    override fun write(
        value: List<MdbxObjectSummary>,
        buf: ByteBuffer,
    ) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxObjectSummary.write(it, buf)
        }
    }
}
