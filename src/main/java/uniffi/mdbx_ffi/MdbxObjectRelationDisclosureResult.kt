/*
 * Pairs a nullable relation record with two non-null authorization decisions, one for the source
 * side and one for the target side.
 */
package uniffi.mdbx_ffi

data class MdbxObjectRelationDisclosureResult (
    var `relation`: MdbxObjectRelationRecord?, 
    var `sourceAuthorization`: MdbxScopedAuthorizationDecision, 
    var `targetAuthorization`: MdbxScopedAuthorizationDecision
) {
    companion object
}
