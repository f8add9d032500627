/*
 * Holds one security audit record: the operation and scope, the authorization outcome with its
 * reasons and constraints, and optional session, device, exception, operation, commit and policy
 * fields, each null when absent.
 */
package uniffi.mdbx_ffi

data class MdbxSecurityAuditEventV2 (
    var `eventId`: kotlin.String,
    var `occurredAt`: kotlin.String,
    var `operation`: MdbxTigaOperation,
    var `outcome`: MdbxAuthorizationOutcome,
    var `scope`: MdbxTigaScope,
    var `sessionId`: kotlin.String?,
    var `deviceId`: kotlin.String?,
    var `reasons`: List<MdbxAuthorizationReason>,
    var `constraints`: List<MdbxAuthorizationConstraint>,
    var `exceptionId`: kotlin.String?,
    var `operationId`: kotlin.String?,
    var `commitId`: kotlin.String?,
    var `policyVersion`: kotlin.UInt?,
    var `policyFingerprint`: kotlin.ByteArray?
) {
    companion object
}
