/*
 * Five states an integrity root can be in, disabled through stale.
 */
package uniffi.mdbx_ffi

enum class MdbxIntegrityRootState {
    DISABLED,
    PENDING,
    BUILDING,
    ESTABLISHED,
    STALE;
    companion object
}
