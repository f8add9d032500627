/*
 * Compares accounts and turns attachment failures into short user-facing text. The identity check
 * matches Steam ID, access token and limited flag, and the details check also requires equal
 * session ID and web cookie. runSuspendCatching wraps suspend work in a Result.
 */
package steam.cache

import app.account.Account
import app.attachment.SyncErrorType
import app.attachment.UploadException
import java.util.concurrent.CancellationException

/**
 * Two null accounts match, because every property compares null to null.
 */
private fun matchesAttachmentDetails(a: Account?, b: Account?): Boolean =
    matchesAttachmentIdentity(a, b) &&
        (a?.sessionId == b?.sessionId && a?.webCookie == b?.webCookie)

private fun matchesAttachmentIdentity(a: Account?, b: Account?): Boolean =
    a?.steamId == b?.steamId && a?.accessToken == b?.accessToken && a?.isLimited == b?.isLimited

internal suspend fun <T> runSuspendCatching(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (cancellation: CancellationException) {
        // Rethrown so that coroutine cancellation keeps propagating instead of becoming a failed
        // Result.
        throw cancellation
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }

private fun Throwable.toUserMessage(): String {
    // Only an UploadException with a failure type gets a mapped message; any other throwable keeps
    // its own message.
    val userMessage = (this as? UploadException)?.failure?.let { failure ->
        when (failure) {
            SyncErrorType.AUTHENTICATION ->
                "Steam 登录会话已过期，请刷新账号会话后重试。"
            SyncErrorType.FILE_REJECTED ->
                message?.takeUnless(String::isBlank) ?: "Steam 拒绝了这个附件。"
            SyncErrorType.LIMITED_ACCOUNT ->
                "Steam 受限账户无法上传图片，请先解除社区受限状态。"
            SyncErrorType.SERVICE ->
                message?.takeUnless(String::isBlank) ?: "Steam 附件服务暂时不可用。"
            SyncErrorType.UNKNOWN -> message
        }
    } ?: message
    // A message is cut to 240 characters; a null or blank one, such as UNKNOWN with no message,
    // falls back to the English default.
    return userMessage?.takeIf(String::isNotBlank)?.take(240) ?: "Steam attachment operation failed"
}

/** The account comparisons and the failure text of the rich-media view model. */
internal object AttachmentHelper {
    /** The same account with the same session: a reselection that changes nothing. */
    fun isSameAttachment(a: Account?, b: Account?): Boolean = matchesAttachmentDetails(a, b)

    /** The same account, whatever its session: its catalog on screen still applies. */
    fun isSameAttachmentId(a: Account?, b: Account?): Boolean = matchesAttachmentIdentity(a, b)

    fun toUserMessage(error: Throwable): String = error.toUserMessage()
}
