/*
 * Names seven blob sync phases; declaration order fixes each phase's ordinal.
 */
package uniffi.mdbx_ffi

enum class MdbxBlobSyncPhase {
    
    DISABLED,
    IDLE,
    MANIFEST,
    AWAITING_MANIFEST_ACKNOWLEDGEMENT,
    CHUNK,
    AWAITING_CHUNK_ACKNOWLEDGEMENT,
    COMPLETE;

    companion object
}
