package uniffi.mdbx_ffi

/**
 * Declaration order fixes each ordinal, so reordering entries changes ordinal() and compareTo
 * results.
 */
enum class MdbxExternalBlobState {

    /**
     * The Blob File is present locally.
     */
    AVAILABLE,
    /**
     * The local Blob File cannot be found.
     */
    MISSING,
    /**
     * The local Blob File size does not match.
     */
    SIZE_MISMATCH;

    

    companion object
}
