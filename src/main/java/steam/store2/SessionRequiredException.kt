package steam.store2

/**
 * Steam asked for a signed-in session (the store answered as to a guest, or the session ended).
 * Callers refresh the account's session once and retry.
 */
class SessionRequiredException(
    message: String = "Steam 登录会话已失效，请刷新账号后重试",
) : IllegalStateException(message)
