/*
 * Holds one page of external blob references, their raw and unique reference counts, and an
 * optional nextCursor.
 */
package uniffi.mdbx_ffi

data class `MdbxExternalBlobReferencePage` (
    var `rawReferenceCount`: kotlin.ULong,
    var `uniqueReferenceCount`: kotlin.ULong,
    var `items`: List<MdbxExternalBlobReference>,
    var `nextCursor`: kotlin.String? 
) {
    
    companion object
}
