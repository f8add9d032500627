/*
 * Converts a list of MdbxSecurityAuditEvent to and from a ByteBuffer as an Int count followed by
 * each event's encoding in order, using FfiConverterTypeMdbxSecurityAuditEvent per element.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMdbxSecurityAuditEvent: FfiConverterRustBuffer<List<MdbxSecurityAuditEvent>> {
    override fun read(buf: ByteBuffer): List<MdbxSecurityAuditEvent> {
        val len = buf.getInt()
        // Elements are read one after another from the shared buffer position, so the count must
        // match what write emitted, and a negative count makes the List constructor throw.
        return List<MdbxSecurityAuditEvent>(len) {
            FfiConverterTypeMdbxSecurityAuditEvent.read(buf)
        }
    }

    override fun allocationSize(value: List<MdbxSecurityAuditEvent>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMdbxSecurityAuditEvent.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MdbxSecurityAuditEvent>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMdbxSecurityAuditEvent.write(it, buf)
        }
    }
}
