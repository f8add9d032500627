/*
 * Represents upload failures as IOExceptions tagged with a SyncErrorType category. The companion
 * factories build each kind of failure, turning numeric codes or Steam result codes into a
 * category and a message. Callers can then branch on isAuthenticationFailure instead of parsing
 * messages.
 */
package app.attachment

import java.io.IOException

class UploadException(
    message: String,
    cause: Throwable? = null,
    val failure: SyncErrorType = SyncErrorType.UNKNOWN,
) :
    IOException(message, cause) {
    /**
     * True only when the category is AUTHENTICATION, whether a factory or the constructor set it.
     */
    val isAuthenticationFailure: Boolean get() = failure == SyncErrorType.AUTHENTICATION

    companion object {
        fun createAuthenticationError(message: String): UploadException {
            return UploadException(message, failure = SyncErrorType.AUTHENTICATION)
        }

        /**
         * Always categorised as SERVICE whatever the code; the code only appears in the message
         * text.
         */
        fun createCloudUploadError(code: Int): UploadException {
            return UploadException("Steam cloud upload failed ($code)", failure = SyncErrorType.SERVICE)
        }

        fun createOperationError(operation: String, code: Int): UploadException {
            // Only 400, 401 and 403 count as authentication, so code 500 with operation "fetch"
            // gives SERVICE and the message "Unable to fetch (500)".
            val failure = if (code in setOf(400, 401, 403)) {
                SyncErrorType.AUTHENTICATION
            } else {
                SyncErrorType.SERVICE
            }
            return UploadException("Unable to $operation ($code)", failure = failure)
        }

        fun createAttachmentRejectedError(
            result: Int,
            message: String?
        ): UploadException {
            // Maps Steam result codes to a failure category.
            val failure = when (result) {
                // Any result code not listed in these three branches falls to UNKNOWN; for
                // example, result 2 does.
                5, 15, 21, 65 -> SyncErrorType.AUTHENTICATION
                8, 9, 11, 13, 20, 25, 50 -> SyncErrorType.FILE_REJECTED
                112 -> SyncErrorType.LIMITED_ACCOUNT
                else -> SyncErrorType.UNKNOWN
            }
            // A null, empty or whitespace-only message is replaced by a generic one that carries
            // the result number.
            val resolved = if (message.isNullOrBlank()) {
                "Steam rejected the attachment upload (result $result)"
            } else {
                message
            }
            return UploadException(resolved, failure = failure)
        }
    }
}
