/*
 * Converts a security audit event record to and from the byte layout passed across the FFI
 * boundary, handing each field to its own converter. read, allocationSize and write visit the same
 * fourteen fields in one fixed order, and the bytes decode correctly only if both sides follow
 * that sequence. allocationSize lets a caller size the buffer before write fills it.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterTypeMdbxSecurityAuditEventV2 : FfiConverterRustBuffer<MdbxSecurityAuditEventV2> {
    /**
     * Kotlin evaluates these arguments top to bottom, so each converter consumes its field's bytes
     * and leaves the buffer at the next field; reordering them would change the read order and
     * misalign every later field.
     */
    override fun read(buf: ByteBuffer) = MdbxSecurityAuditEventV2(
        eventId = FfiConverterString.read(buf),
        occurredAt = FfiConverterString.read(buf),
        operation = FfiConverterTypeMdbxTigaOperation.read(buf),
        outcome = FfiConverterTypeMdbxAuthorizationOutcome.read(buf),
        scope = FfiConverterTypeMdbxTigaScope.read(buf),
        sessionId = FfiConverterOptionalString.read(buf),
        deviceId = FfiConverterOptionalString.read(buf),
        reasons = FfiConverterSequenceTypeMdbxAuthorizationReason.read(buf),
        constraints = FfiConverterSequenceTypeMdbxAuthorizationConstraint.read(buf),
        exceptionId = FfiConverterOptionalString.read(buf),
        operationId = FfiConverterOptionalString.read(buf),
        commitId = FfiConverterOptionalString.read(buf),
        policyVersion = FfiConverterOptionalUInt.read(buf),
        policyFingerprint = FfiConverterOptionalByteArray.read(buf),
    )

    /**
     * The total is the sum of each field's encoded size; the nullable and list fields add whatever
     * their converters report for the value at hand, so the size differs from event to event.
     */
    override fun allocationSize(value: MdbxSecurityAuditEventV2) = (
        FfiConverterString.allocationSize(value.eventId) +
        FfiConverterString.allocationSize(value.occurredAt) +
        FfiConverterTypeMdbxTigaOperation.allocationSize(value.operation) +
        FfiConverterTypeMdbxAuthorizationOutcome.allocationSize(value.outcome) +
        FfiConverterTypeMdbxTigaScope.allocationSize(value.scope) +
        FfiConverterOptionalString.allocationSize(value.sessionId) +
        FfiConverterOptionalString.allocationSize(value.deviceId) +
        FfiConverterSequenceTypeMdbxAuthorizationReason.allocationSize(value.reasons) +
        FfiConverterSequenceTypeMdbxAuthorizationConstraint.allocationSize(value.constraints) +
        FfiConverterOptionalString.allocationSize(value.exceptionId) +
        FfiConverterOptionalString.allocationSize(value.operationId) +
        FfiConverterOptionalString.allocationSize(value.commitId) +
        FfiConverterOptionalUInt.allocationSize(value.policyVersion) +
        FfiConverterOptionalByteArray.allocationSize(value.policyFingerprint)
    )

    /**
     * Adding a field means inserting it at the same position here, in read and in allocationSize.
     */
    override fun write(value: MdbxSecurityAuditEventV2, buf: ByteBuffer) {
        FfiConverterString.write(value.eventId, buf)
        FfiConverterString.write(value.occurredAt, buf)
        FfiConverterTypeMdbxTigaOperation.write(value.operation, buf)
        FfiConverterTypeMdbxAuthorizationOutcome.write(value.outcome, buf)
        FfiConverterTypeMdbxTigaScope.write(value.scope, buf)
        FfiConverterOptionalString.write(value.sessionId, buf)
        FfiConverterOptionalString.write(value.deviceId, buf)
        FfiConverterSequenceTypeMdbxAuthorizationReason.write(value.reasons, buf)
        FfiConverterSequenceTypeMdbxAuthorizationConstraint.write(value.constraints, buf)
        FfiConverterOptionalString.write(value.exceptionId, buf)
        FfiConverterOptionalString.write(value.operationId, buf)
        FfiConverterOptionalString.write(value.commitId, buf)
        FfiConverterOptionalUInt.write(value.policyVersion, buf)
        FfiConverterOptionalByteArray.write(value.policyFingerprint, buf)
    }
}
