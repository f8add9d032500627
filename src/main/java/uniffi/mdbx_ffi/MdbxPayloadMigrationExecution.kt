/*
 * Records a payload migration's commit id, migrated count and already-committed flag.
 */
package uniffi.mdbx_ffi

data class MdbxPayloadMigrationExecution (
    var `commitId`: kotlin.String,
    var `migratedCount`: kotlin.UInt,
    var `alreadyCommitted`: kotlin.Boolean
) {
    companion object
}
