/*
 * Pairs one object's previous and current title, payload preview and deleted state within a
 * commit; the previous values are nullable, but currentDeleted must always be set.
 */
package uniffi.mdbx_ffi

data class MdbxCommitDiffItem (
    var `commitId`: String, 
    var `objectType`: String, 
    var `objectId`: String, 
    var `collectionId`: String?, 
    var `previousTitle`: String?, 
    var `currentTitle`: String?, 
    var `previousPayloadPreview`: String?, 
    var `currentPayloadPreview`: String?, 
    var `previousDeleted`: Boolean?, 
    var `currentDeleted`: Boolean, 
    var `changedFields`: List<String>, 
    var `createdAt`: String
) {
    companion object
}
