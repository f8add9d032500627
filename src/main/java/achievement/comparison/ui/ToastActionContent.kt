package achievement.comparison.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import app.R
import velvirel.ProfileGroup

/**
 * A helper class that shows the button opening the group's link,
 * with a toast when the link cannot be opened.
 */
internal class ToastActionContent(
    private val uriHandler: UriHandler,
    private val group: ProfileGroup,
    private val context: Context,
    private val message: String
) {

    /**
     * Opens the group's link and shows [message] as a toast if that fails.
     */
    private fun runWithToast(
        item: LazyItemScope,
        uriHandler: UriHandler,
        group: ProfileGroup,
        context: Context,
        message: String
    ) {
        // runCatching turns any exception thrown by openUri into a failed result instead of
        // letting it escape the click handler.
        val result = runCatching { uriHandler.openUri(group.url) }
        if (result.isFailure) {
            // A short toast with the given message is the only feedback on failure; success shows
            // nothing.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The lambda defers opening the link until the button is clicked, not during composition.
        val action: () -> Unit = { runWithToast(item, uriHandler, group, context, message) }
        // heightIn(min = 48.dp) keeps the button at least the usual touch-target height.
        Button(
            onClick = action,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
        ) {
            Text(stringResource(R.string.profile_group_open_link))
        }
    }
}
