/*
 * Records one change as object type, object id, action and a list of field names.
 */
package uniffi.mdbx_ffi

data class MdbxCommitChange (
    var `objectType`: kotlin.String,
    var `objectId`: kotlin.String,
    var `action`: kotlin.String,
    var `fields`: List<kotlin.String>
) {
    
    companion object
}
