/*
 * Carries a security audit event across the UniFFI boundary as ten fields laid end to end. These
 * are two required strings, then the operation, outcome and scope, then optional session and
 * device ids, lists of reasons and constraints, and an optional exception id. read, allocationSize
 * and write handle the fields in that same order, each through its own converter.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxSecurityAuditEvent : FfiConverterRustBuffer<MdbxSecurityAuditEvent> {
  /**
   * sessionId and deviceId are adjacent optional strings of the same type, so swapping them here
   * would compile and decode without error but would exchange their values.
   */
  override fun read(buf: ByteBuffer): MdbxSecurityAuditEvent {
    return MdbxSecurityAuditEvent(
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterTypeMdbxTigaOperation.read(buf),
      FfiConverterTypeMdbxAuthorizationOutcome.read(buf),
      FfiConverterTypeMdbxTigaScope.read(buf),
      FfiConverterOptionalString.read(buf),
      FfiConverterOptionalString.read(buf),
      FfiConverterSequenceTypeMdbxAuthorizationReason.read(buf),
      FfiConverterSequenceTypeMdbxAuthorizationConstraint.read(buf),
      FfiConverterOptionalString.read(buf),
    )
  }

  /**
   * Each list adds its element count plus each element's encoding, so the size grows with the
   * number of reasons and constraints, and empty lists still count their length prefix.
   */
  override fun allocationSize(value: MdbxSecurityAuditEvent) = run {
    (FfiConverterString.allocationSize(value.`eventId`) +
                   FfiConverterString.allocationSize(value.`occurredAt`) +
                   FfiConverterTypeMdbxTigaOperation.allocationSize(value.`operation`) +
                   FfiConverterTypeMdbxAuthorizationOutcome.allocationSize(value.`outcome`) +
                   FfiConverterTypeMdbxTigaScope.allocationSize(value.`scope`) +
                   FfiConverterOptionalString.allocationSize(value.`sessionId`) +
                   FfiConverterOptionalString.allocationSize(value.`deviceId`) +
                   FfiConverterSequenceTypeMdbxAuthorizationReason.allocationSize(value.`reasons`) +
                   FfiConverterSequenceTypeMdbxAuthorizationConstraint.allocationSize(value.`constraints`) +
                   FfiConverterOptionalString.allocationSize(value.`exceptionId`))
  }

  override fun write(value: MdbxSecurityAuditEvent, buf: ByteBuffer) {
              FfiConverterString.write(value.`eventId`, buf)
              FfiConverterString.write(value.`occurredAt`, buf)
              FfiConverterTypeMdbxTigaOperation.write(value.`operation`, buf)
              FfiConverterTypeMdbxAuthorizationOutcome.write(value.`outcome`, buf)
              FfiConverterTypeMdbxTigaScope.write(value.`scope`, buf)
              FfiConverterOptionalString.write(value.`sessionId`, buf)
              FfiConverterOptionalString.write(value.`deviceId`, buf)
              FfiConverterSequenceTypeMdbxAuthorizationReason.write(value.`reasons`, buf)
              FfiConverterSequenceTypeMdbxAuthorizationConstraint.write(value.`constraints`, buf)
              FfiConverterOptionalString.write(value.`exceptionId`, buf)
  }
}
