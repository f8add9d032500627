/*
 * Models one fetch's progress as loading, a timestamped value flagged cached or stale, or a
 * failure with optional retry time and status.
 */
package lanmerel

sealed interface FetchState {
    data object Loading : FetchState
    data class Ready(
        val value: Any?,
        val fetchedAt: Long,
        val cached: Boolean = false,
        val stale: Boolean = false,
    ) : FetchState

    data class Failed(
        val reason: FailureReason,
        val retryAt: Long? = null,
        val statusCode: Int? = null,
    ) : FetchState
}
