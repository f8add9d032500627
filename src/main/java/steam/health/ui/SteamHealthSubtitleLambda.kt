package steam.health.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import steam.account.ChatFailure

// Shows the formatted timestamp of the report, or a fallback text when there is none.
internal fun steamHealthSubtitleLambda(failure: ChatFailure?): @Composable () -> Unit =
    {
        Text(failure?.let {
            // A null failure skips formatDate entirely and falls through the elvis to the no-data
            // string.
            stringResource(AppStrings.steamHealthUpdatedAt, it.timestamp.formatDate())
        } ?: stringResource(AppStrings.steamHealthNoData))
    }
