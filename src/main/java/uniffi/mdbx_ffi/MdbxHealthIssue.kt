/*
 * Describes one health issue as a severity plus a free-text category and description.
 */
package uniffi.mdbx_ffi

data class `MdbxHealthIssue` (
    var `severity`: MdbxHealthIssueSeverity,
    var `category`: kotlin.String,
    var `description`: kotlin.String
) {
    
    companion object
}
