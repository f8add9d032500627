/*
 * Passes the sign-in form's two switch values, enabled and notify, to the login repository's
 * toggle in one call.
 */
package steam.viewmodel

private class ToggleRunner(
    private val viewModel: SteamSessionViewModel,
    private val enabled: Boolean,
    private val notify: Boolean,
) {
    suspend operator fun invoke() = viewModel.loginRepository.toggle(enabled, notify)
}

/** Keeps the sign-in form's switches. */
internal suspend fun SteamSessionViewModel.saveLoginOptions(enabled: Boolean, notify: Boolean) = ToggleRunner(this, enabled, notify)()
