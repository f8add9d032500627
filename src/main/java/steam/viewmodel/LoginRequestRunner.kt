/*
 * Submits a Steam sign-in through the login repository and picks the guard-aware login when the
 * login is to be remembered or the challenge skipped.
 */
package steam.viewmodel

import steam.login.SubmitResult

private class LoginRequestRunner(
    private val rememberLogin: Boolean,
    private val skipChallenge: Boolean,
    private val viewModel: SteamSessionViewModel,
    private val user: String,
    private val password: String,
) {
    /**
     * The plain login runs only when both flags are false; skipChallenge is passed on, while
     * rememberLogin only chooses the path.
     */
    suspend operator fun invoke(): SubmitResult =
        if (rememberLogin || skipChallenge) viewModel.loginRepository.loginWithGuard(user, password, skipChallenge) else viewModel.loginRepository.login(user, password)
}

/** Signs in with [user] and [password]; see [SteamLoginRepository]. */
internal suspend fun SteamSessionViewModel.signIn(user: String, password: String, rememberLogin: Boolean, skipChallenge: Boolean): SubmitResult =
    LoginRequestRunner(rememberLogin, skipChallenge, this, user, password)()
