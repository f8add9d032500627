/*
 * Encodes and decodes lists of MdbxPayloadMigrationOutput as an Int count followed by each
 * element, every element going through FfiConverterTypeMdbxPayloadMigrationOutput in the same
 * order for read and write.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMdbxPayloadMigrationOutput :
    FfiConverterRustBuffer<List<MdbxPayloadMigrationOutput>> {
        override fun read(buf: ByteBuffer): List<MdbxPayloadMigrationOutput> {
            // Element count prefix, followed by each element
            val len = buf.getInt()
            // Each call advances buf past one element, so afterwards buf sits just beyond the
            // list; a negative count throws from the List constructor.
            return List<MdbxPayloadMigrationOutput>(len) {
                FfiConverterTypeMdbxPayloadMigrationOutput.read(buf)
            }
        }

        override fun allocationSize(value: List<MdbxPayloadMigrationOutput>): ULong = 4UL +
        value
            .map {
                FfiConverterTypeMdbxPayloadMigrationOutput.allocationSize(it)
            }.sum()

        override fun write(
            value: List<MdbxPayloadMigrationOutput>,
            buf: ByteBuffer,
        ) {
            buf.putInt(value.size)
            value.forEach {
                FfiConverterTypeMdbxPayloadMigrationOutput.write(it, buf)
            }
        }
    }
