/*
 * Two-valued result telling whether a registration was new or already present.
 */
package uniffi.mdbx_ffi

public enum class MdbxExtensionRegistration {
    
    REGISTERED,
    ALREADY_REGISTERED;
    public companion object
}
