/*
 * Converts a list of MdbxSecurityAuditEventV2 to and from a ByteBuffer. It writes an Int element
 * count followed by each event's bytes, and FfiConverterTypeMdbxSecurityAuditEventV2 handles every
 * element.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxSecurityAuditEventV2: FfiConverterRustBuffer<List<MdbxSecurityAuditEventV2>> {
    override fun read(buf: ByteBuffer): List<MdbxSecurityAuditEventV2> {
        val len = buf.getInt()
        return List<MdbxSecurityAuditEventV2>(len) {
            FfiConverterTypeMdbxSecurityAuditEventV2.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxSecurityAuditEventV2>): ULong {
        val sizeForLength = 4UL
        // The total is 4 bytes for the count plus the element sizes, for example three 8-byte
        // events give 4 + 24 = 28.
        val sizeForItems = value.map { FfiConverterTypeMdbxSecurityAuditEventV2.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxSecurityAuditEventV2>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxSecurityAuditEventV2.write(it, buf)
        }
    }
}
