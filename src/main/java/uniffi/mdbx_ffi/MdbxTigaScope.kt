/*
 * Pairs an MdbxTigaScopeType with a scope id string that may be null.
 */
package uniffi.mdbx_ffi

data class MdbxTigaScope (
    var `scopeType`: MdbxTigaScopeType,
    var `scopeId`: kotlin.String?
) {
    companion object
}
