/*
 * Lists the three values a manifest entry's state field can hold.
 */
package uniffi.mdbx_ffi

enum class MdbxBlobManifestEntryState {
    
    AVAILABLE,
    SOURCE_MISSING,
    SOURCE_SIZE_INVALID;

    companion object
}
