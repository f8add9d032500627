/*
 * Mutable record describing an extension by id and version number, plus lists of string ids
 * grouped by category, from collection types to presentation hints.
 */
package uniffi.mdbx_ffi

public data class MdbxExtensionProfile (
    var `extensionId`: kotlin.String, 
    var `profileVersion`: kotlin.UInt, 
    var `collectionTypeIds`: kotlin.collections.List<kotlin.String>, 
    var `objectTypeIds`: kotlin.collections.List<kotlin.String>, 
    var `relationKindIds`: kotlin.collections.List<kotlin.String>, 
    var `capabilityIds`: kotlin.collections.List<kotlin.String>, 
    var `optionalIndexIds`: kotlin.collections.List<kotlin.String>, 
    var `importAdapterIds`: kotlin.collections.List<kotlin.String>, 
    var `exportAdapterIds`: kotlin.collections.List<kotlin.String>, 
    var `presentationHintIds`: kotlin.collections.List<kotlin.String>
) {
    /**
     * Empty companion object gives a receiver for extension functions on this type.
     */
    public companion object
}
