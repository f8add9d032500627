/*
 * Pairs a nullable label record with the project's scoped authorization decision.
 */
package uniffi.mdbx_ffi

public data class MdbxObjectLabelDisclosureResult (
    var `label`: MdbxObjectLabelRecord?,
    var `projectAuthorization`: MdbxScopedAuthorizationDecision
) {
    public companion object
}
