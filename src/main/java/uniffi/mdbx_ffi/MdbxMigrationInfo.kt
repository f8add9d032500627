/*
 * Reports a store's current format, schema and reader/writer versions, each nullable, beside
 * non-null target versions, with flags for needed upgrades and unknown critical extensions.
 */
package uniffi.mdbx_ffi

data class MdbxMigrationInfo (
    var `initialized`: kotlin.Boolean, 
    var `formatVersion`: kotlin.String?, 
    var `schemaVersion`: kotlin.UInt?, 
    var `minReaderVersion`: kotlin.String?, 
    var `minWriterVersion`: kotlin.String?, 
    var `requiresUpgrade`: kotlin.Boolean, 
    var `unknownCriticalExtensions`: kotlin.Boolean, 
    var `targetFormatVersion`: kotlin.String, 
    var `targetSchemaVersion`: kotlin.UInt
) {
    companion object
}
