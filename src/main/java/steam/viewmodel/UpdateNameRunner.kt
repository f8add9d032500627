/*
 * Answers a pending sign-in challenge by sending the user's code, with the challenge's pending
 * session id and confirmation type, to the login repository.
 */
package steam.viewmodel

private class UpdateNameRunner(
    private val viewModel: SteamSessionViewModel,
    private val challenge: SteamLoginChallengeUi,
    private val code: String,
) {
    suspend operator fun invoke() = viewModel.loginRepository.submitCode(challenge.pendingSessionId, code, challenge.confirmationType)
}

/** Answers [challenge] with [code]. */
internal suspend fun SteamSessionViewModel.answerChallenge(challenge: SteamLoginChallengeUi, code: String) = UpdateNameRunner(this, challenge, code)()
