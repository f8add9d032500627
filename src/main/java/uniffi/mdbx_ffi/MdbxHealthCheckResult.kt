/*
 * Reports whether a health check passed, together with the issues it found.
 */
package uniffi.mdbx_ffi

data class `MdbxHealthCheckResult` (
    var `healthy`: kotlin.Boolean,
    var `issues`: List<MdbxHealthIssue>
) {
    
    companion object
}
