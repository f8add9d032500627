/*
 * Holds a build's capability report: its profile and engine version, then storage and sync
 * profiles (sync with a protocol version), each with lists of enabled and disabled optional
 * capability ids, as plain mutable properties.
 */
package uniffi.mdbx_ffi

data class MdbxBuildCapabilityManifest (
    var `profile`: kotlin.String, 
    var `engineVersion`: kotlin.String, 
    var `storageProfile`: kotlin.String, 
    var `enabledStorageCapabilityIds`: List<kotlin.String>, 
    var `disabledOptionalStorageCapabilityIds`: List<kotlin.String>, 
    var `syncProfile`: kotlin.String, 
    var `syncProtocolVersion`: kotlin.UInt, 
    var `enabledSyncCapabilityIds`: List<kotlin.String>, 
    var `disabledOptionalSyncCapabilityIds`: List<kotlin.String>
) {
    
    companion object
}
