/*
 * Reads and writes lists of authorization constraints in a byte buffer as a 4-byte count, then the
 * items in list order, each handled by the element converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxAuthorizationConstraint: FfiConverterRustBuffer<List<MdbxAuthorizationConstraint>> {
    override fun read(buf: ByteBuffer): List<MdbxAuthorizationConstraint> {
        val len = buf.getInt()
        // List(len) calls the reader once per index in order, so each call picks up where the
        // previous item ended.
        return List<MdbxAuthorizationConstraint>(len) {
            FfiConverterTypeMdbxAuthorizationConstraint.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxAuthorizationConstraint>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxAuthorizationConstraint.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxAuthorizationConstraint>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxAuthorizationConstraint.write(it, buf)
        }
    }
}
