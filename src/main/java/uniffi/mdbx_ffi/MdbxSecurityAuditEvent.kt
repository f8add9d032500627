/*
 * Records one security audit event: the operation, its outcome and scope, with lists of reasons
 * and constraints, and nullable session, device and exception ids.
 */
package uniffi.mdbx_ffi

data class MdbxSecurityAuditEvent (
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
) {
    companion object
}
