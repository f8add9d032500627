/*
 * Shows a login-challenge label, using the captcha string when challenge.isCaptcha is true and the
 * default string otherwise.
 */
package steam.token.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import steam.viewmodel.SteamLoginChallengeUi

internal class StatusIconContent(
    private val challenge: SteamLoginChallengeUi,
) {
    @Composable
    fun renderStatusIcon() {
        Text(
            text = stringResource(
                if (challenge.isCaptcha) AppStrings.loginChallengeCaptchaLabel else AppStrings.loginChallengeDefaultLabel
            ),
        )
    }
}
