/*
 * Bundles an authorization result: one outcome, lists of reasons and constraints, and an audit
 * flag.
 */
package uniffi.mdbx_ffi

data class MdbxAuthorizationDecision (
    var `outcome`: MdbxAuthorizationOutcome, 
    var `reasons`: List<MdbxAuthorizationReason>, 
    var `constraints`: List<MdbxAuthorizationConstraint>, 
    var `auditRequired`: kotlin.Boolean 
) {
    companion object
}
