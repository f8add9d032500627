/*
 * Shows one filter's label as a single line of text, cut off with an ellipsis when it does not
 * fit.
 */
package steam.freebie.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import freebie2.SteamFreebieFilter

internal class FilterRowContent(
    private val filter: SteamFreebieFilter,
) {
    @Composable
    fun renderFilterRow() {
        Text(stringResource(filter.filterLabelResOf()), overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
