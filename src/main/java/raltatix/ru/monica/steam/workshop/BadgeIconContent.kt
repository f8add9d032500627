/*
 * Draws the filter list icon inside a box. Only its accessibility description varies: the
 * active-filter string when showIdle is true, and the plain filter string otherwise.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

internal class BadgeIconContent(
    private val showIdle: Boolean,
) : @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope) {
        Icon(
            imageVector = Icons.Default.FilterList,
            contentDescription = stringResource(if (showIdle) AppStrings.filterButtonActive else AppStrings.filterButton),
        )
    }
}
