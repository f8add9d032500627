/*
 * Fills a button row with either an 18 dp progress spinner while showProgress is set or a text
 * label chosen from the flags and two shared states.
 */
package steam.token.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

internal class TextButtonContent(
    private val showProgress: Boolean,
    private val useAltLabel: Boolean,
    private val hasCode: Boolean,
    private val firstState: MutableState<Boolean>,
    private val secondState: MutableState<Boolean>,
) {
    @Composable
    fun renderButtonContent(scope: RowScope) {
        if (showProgress) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
            Text(
                text = stringResource(
                    when {
                        useAltLabel -> AppStrings.loginImportAltLabel
                        isReady(firstState) && isBlocked(secondState) && hasCode -> AppStrings.loginImportReadyLabel
                        isBlocked(secondState) && hasCode -> AppStrings.loginImportCodeLabel
                        else -> AppStrings.loginImportDefaultLabel
                    }
                )
            )
        }
    }
}
