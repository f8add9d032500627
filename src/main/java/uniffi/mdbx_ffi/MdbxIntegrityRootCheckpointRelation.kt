/*
 * Marks an integrity root as unchanged or advanced against a checkpoint.
 */
package uniffi.mdbx_ffi

enum class MdbxIntegrityRootCheckpointRelation {
    UNCHANGED,
    ADVANCED;
    companion object
}
