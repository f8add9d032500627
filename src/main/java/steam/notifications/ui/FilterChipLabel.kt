/*
 * Draws the text label of a filter chip, picking the string resource that matches the filter.
 */
package steam.notifications.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

internal class FilterChipLabel(private val filter: NotificationFilter) {
    @Composable
    fun renderLabel() {
        Text(
            when (filter) {
                NotificationFilter.ALL -> stringResource(R.string.filter_all)
                NotificationFilter.UNREAD -> stringResource(R.string.filter_unread)
                NotificationFilter.ACTIONS -> stringResource(R.string.filter_actions)
            }
        )
    }
}
