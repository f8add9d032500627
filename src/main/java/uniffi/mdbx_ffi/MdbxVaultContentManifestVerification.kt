/*
 * Holds unsigned 64-bit counts of tables, rows and hashed bytes.
 */
package uniffi.mdbx_ffi

data class MdbxVaultContentManifestVerification (
    var `tableCount`: kotlin.ULong,
    var `rowCount`: kotlin.ULong,
    var `hashedBytes`: kotlin.ULong
) {
    companion object
}
