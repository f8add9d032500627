/*
 * Encodes an MdbxAuthorizationDecision as outcome, then the reasons list, then the constraints
 * list, then the auditRequired flag, each part through its own converter. The two lists go through
 * sequence converters whose elements are the reason enum and the constraint record handled by the
 * sibling converters. Reading must consume the parts in exactly this order.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxAuthorizationDecision : FfiConverterRustBuffer<MdbxAuthorizationDecision> {
    override fun read(buf: ByteBuffer): MdbxAuthorizationDecision {
        return MdbxAuthorizationDecision(
            outcome = FfiConverterTypeMdbxAuthorizationOutcome.read(buf),
            reasons = FfiConverterSequenceTypeMdbxAuthorizationReason.read(buf),
            constraints = FfiConverterSequenceTypeMdbxAuthorizationConstraint.read(buf),
            auditRequired = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The size depends on how many reasons and constraints the decision holds, and on whether each
     * constraint carries seconds. So it is summed from the value rather than fixed.
     */
    override fun allocationSize(value: MdbxAuthorizationDecision): ULong {
        return FfiConverterTypeMdbxAuthorizationOutcome.allocationSize(value.outcome) +
               FfiConverterSequenceTypeMdbxAuthorizationReason.allocationSize(value.reasons) +
               FfiConverterSequenceTypeMdbxAuthorizationConstraint.allocationSize(value.constraints) +
               FfiConverterBoolean.allocationSize(value.auditRequired)
    }

    override fun write(value: MdbxAuthorizationDecision, buf: ByteBuffer) {
        FfiConverterTypeMdbxAuthorizationOutcome.write(value.outcome, buf)
        FfiConverterSequenceTypeMdbxAuthorizationReason.write(value.reasons, buf)
        FfiConverterSequenceTypeMdbxAuthorizationConstraint.write(value.constraints, buf)
        FfiConverterBoolean.write(value.auditRequired, buf)
    }
}
