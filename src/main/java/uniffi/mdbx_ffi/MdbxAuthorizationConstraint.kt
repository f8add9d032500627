/*
 * Holds one authorization constraint: a kind plus a seconds count that may be null.
 */
package uniffi.mdbx_ffi

data class MdbxAuthorizationConstraint (
    var `kind`: MdbxAuthorizationConstraintKind, 
    var `seconds`: kotlin.UInt? 
) {
    companion object
}
