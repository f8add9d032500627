package steam.library

/**
 * Represents the result of attempting to fetch data from Steam.
 *
 * A result is either a success with the requested value
 * or a failure describing why it happened.
 */
internal sealed interface FetchResult<out T> {
    /**
     * Successful fetch result.
     *
     * Contains the retrieved value.
     */
    data class Success<out T>(val value: T) : FetchResult<T> {
        val data: T get() = value
    }

    /**
     * Fetch failure result.
     *
     * Provides a reason from `RalleDexFailureReason` and an optional
     * retry delay in seconds.
     */
    data class Failure(
        val reason: RalleDexFailureReason,
        val retryAfterSeconds: Long? = null
    ) : FetchResult<Nothing>
}
