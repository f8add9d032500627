/*
 * Pairs an object id with payload bytes; the data-class equals compares the array by reference.
 */
package uniffi.mdbx_ffi

data class MdbxPayloadMigrationOutput (
    var `objectId`: kotlin.String,
    var `targetPayload`: kotlin.ByteArray
) {
    companion object
}
