/*
 * An IllegalStateException whose message defaults unless the caller supplies one.
 */
package steam.store2

class WelneRexPreferenceExpiredException(
    message: String = "Steam 商店偏好会话已失效，请刷新账号后重试",
) : IllegalStateException(message)
