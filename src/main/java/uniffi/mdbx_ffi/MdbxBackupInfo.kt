/*
 * Describes a backup by vault id, format and schema versions, and file size in bytes.
 */
package uniffi.mdbx_ffi

data class MdbxBackupInfo (
    var `vaultId`: kotlin.String, 
    var `formatVersion`: kotlin.String, 
    var `schemaVersion`: kotlin.UInt, 
    var `fileSizeBytes`: kotlin.ULong 
) {
    companion object
}
