/*
 * Project fields for a conflict merge; summary, group and icon reference may be null.
 */
package uniffi.mdbx_ffi

data class MdbxProjectConflictMerge (
    var title: String, 
    var summary: String?, 
    var groupId: String?, 
    var iconRef: String?, 
    var favorite: Boolean, 
    var archived: Boolean, 
    var deleted: Boolean
) {
    companion object
}
