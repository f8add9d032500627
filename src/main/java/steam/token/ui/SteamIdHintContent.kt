/*
 * Shows one of two hint strings: the empty hint when isEmpty is true, and the filled hint
 * otherwise.
 */
package steam.token.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

internal class SteamIdHintContent(private val isEmpty: Boolean) {
    @Composable
    fun renderHint() {
        Text(
            text = if (isEmpty) stringResource(AppStrings.steamIdEmptyHint) else stringResource(AppStrings.steamIdFilledHint)
        )
    }
}
