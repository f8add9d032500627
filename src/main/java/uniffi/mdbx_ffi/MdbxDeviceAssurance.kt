package uniffi.mdbx_ffi

/**
 * Level of security assurance reported for the device.
 */
enum class MdbxDeviceAssurance {
    
    /**
     * UNKNOWN comes first, so its ordinal is zero; reordering entries changes every ordinal.
     */
    UNKNOWN,
    STANDARD,
    TRUSTED_HARDWARE;
    companion object
}
