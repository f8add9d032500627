/*
 * Pairs one authorization scope with the decision reached for it, in mutable fields.
 */
package uniffi.mdbx_ffi

data class MdbxScopedAuthorizationDecision (
    var `scope`: MdbxTigaScope, 
    var `decision`: MdbxAuthorizationDecision, 
) {
    companion object
}
