package uniffi.mdbx_ffi

/**
 * The identity of an open vault and of the device that opened it.
 */
data class VaultInfo (
    var `vaultId`: kotlin.String, 
    var `deviceId`: kotlin.String 
) {
    companion object
}
