package steam

/**
 * A Steam Web API call that answered with an error: [resultCode] is Steam's EResult (1 is OK;
 * 5 = invalid password, 15 = access denied, 84 = rate limited), [statusCode] the HTTP status.
 * Either may be unknown.
 */
class ApiException(
    message: String,
    val resultCode: Int? = null,
    val statusCode: Int? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {

    val eresult: Int? get() = resultCode

    val httpStatus: Int? get() = statusCode

    /** The EResult when Steam sent one, else the HTTP status, else 0. */
    val code: Int get() = resultCode ?: statusCode ?: 0

    val errorCode: Int get() = code

    /**
     * True when the call failed on the session (HTTP 401/403, EResult 5/15), so it may succeed
     * again with refreshed credentials.
     */
    val retryable: Boolean
        get() = statusCode == 401 || statusCode == 403 || resultCode == 5 || resultCode == 15
}
