package steam.login

/** How a Steam sign-in attempt ended. */
sealed class SubmitResult {
    /** Signed in: the tokens of the new session, and the web login cookie built from them. */
    data class Success(
        val steamId: String,
        val accountName: String,
        val accessToken: String,
        val refreshToken: String,
    ) : SubmitResult() {
        val steamLoginSecure: String get() = "$steamId%7C%7C$accessToken"
    }

    /** Steam waits on a Steam Guard code (type 2: e-mail, 3: authenticator), an approval (type 4) or the answer to the captcha at [captchaUrl]. */
    data class Challenge(val pendingSessionId: String, val confirmationType: Int, val message: String? = null, val captchaUrl: String? = null) : SubmitResult()

    data class Failure(val message: String) : SubmitResult()
}
