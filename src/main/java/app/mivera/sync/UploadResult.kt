/*
 * Upload outcome: counts of uploaded and failed items, plus auth-required failures.
 */
package app.mivera.sync

sealed class UploadResult {
    data class Completed(
        val uploaded: Int, val failed: Int, private val authRequiredFailures: Int,
    ) : UploadResult()
}
