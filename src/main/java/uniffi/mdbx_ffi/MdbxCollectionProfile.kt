/*
 * Holds one collection's stored profile: identifiers, a versioned payload, allowed object types,
 * required capabilities, and creation and update stamps with device ids.
 */
package uniffi.mdbx_ffi

/**
 * As a data class with a ByteArray payload, generated equals and hashCode compare the payload by
 * array reference, not by contents.
 */
data class MdbxCollectionProfile (
    var `collectionId`: kotlin.String, 
    var `collectionTypeId`: kotlin.String, 
    var `payload`: kotlin.ByteArray, 
    var `payloadSchemaVersion`: kotlin.UInt, 
    var `allowedObjectTypeIds`: List<kotlin.String>, 
    var `requiredCapabilityIds`: List<kotlin.String>, 
    var `createdAt`: kotlin.String, 
    var `updatedAt`: kotlin.String, 
    var `createdByDeviceId`: kotlin.String, 
    var `updatedByDeviceId`: kotlin.String
) {
    
    companion object
}
