package uniffi.mdbx_ffi

/**
 * The key epoch that was replaced, the one now active, and the commit that recorded the rotation.
 */
data class MdbxKeyEpochRotationResult (
    var `previousEpochId`: kotlin.String, 
    var `activeEpochId`: kotlin.String, 
    var `commitId`: kotlin.String, 
    var `rotatedAt`: kotlin.String 
) {
    companion object
}
