/*
 * Names two snapshot kinds; the empty companion object lets extension functions attach to the
 * type.
 */
package uniffi.mdbx_ffi

enum class MdbxSnapshotKind {
    
    MANUAL,
    AUTOMATIC;
    companion object
}
