/*
 * Supplies one lazy-list item that shows the description text under a localized heading; a null
 * description is passed to the section unchanged.
 */
package steam.store.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

internal class DescriptionItem(
    private val description: String?
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        WelneRexDetailTextSection(
            stringResource(R.string.steam_store_detail_description),
            description
        )
    }
}
