/*
 * Gives the category and description of something that blocks a health repair.
 */
package uniffi.mdbx_ffi

data class `MdbxHealthRepairBlocker` (
    var `category`: kotlin.String,
    var `description`: kotlin.String
) {
    
    companion object
}
