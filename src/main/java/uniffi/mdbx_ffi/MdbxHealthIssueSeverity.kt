/*
 * Severity levels for health issues; their declaration order, INFO through CRITICAL, sets how they
 * compare by ordinal.
 */
package uniffi.mdbx_ffi

enum class MdbxHealthIssueSeverity {

    INFO,
    WARNING,
    ERROR,
    CRITICAL;

    

    companion object
}
