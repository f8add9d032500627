/*
 * Supplies one lazy-list item that draws the given hint badges with 12 dp of horizontal padding;
 * the list is passed as is and the item scope is not used.
 */
package steam.store.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import hints.SteamStoreHintBadge
import ui.WelneRexHintBadges

internal class DetailListItem(
    private val badges: List<SteamStoreHintBadge>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        WelneRexHintBadges(
            badges,
            Modifier.padding(horizontal = 12.dp)
        )
    }
}
