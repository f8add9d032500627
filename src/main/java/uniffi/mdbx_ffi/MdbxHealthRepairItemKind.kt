/*
 * Lists the three kinds of repair item that an item can carry.
 */
package uniffi.mdbx_ffi

enum class MdbxHealthRepairItemKind {
    
    MISSING_TOMBSTONE,
    DUPLICATE_TOMBSTONES,
    ACTIVE_OBJECT_TOMBSTONE_CONFLICT;
    companion object
}
