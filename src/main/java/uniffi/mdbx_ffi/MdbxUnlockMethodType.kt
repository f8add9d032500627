/*
 * Enumerates the four unlock method types; the empty companion object lets extension functions
 * attach to the type.
 */
package uniffi.mdbx_ffi

enum class MdbxUnlockMethodType {
    PIN,
    PASSWORD,
    SECURITY_KEY,
    PASSWORD_SECURITY_KEY;
    companion object
}
