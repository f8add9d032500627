/*
 * Holds one unlock method's id, its type, and its creation and update time strings.
 */
package uniffi.mdbx_ffi

data class MdbxUnlockMethod (
    var `methodId`: kotlin.String
    ,var `methodType`: MdbxUnlockMethodType
    ,var `createdAt`: kotlin.String
    ,var `updatedAt`: kotlin.String
) {
    companion object
}
