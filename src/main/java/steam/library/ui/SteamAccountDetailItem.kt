/*
 * Renders the account section of the library list as one lazy-list item: an account summary above
 * a play-activity heat map. Both sit in a Column with 16dp side padding and 12dp between them.
 * invoke hands the current composer to renderItem. Selections made in the summary reach onSelect
 * directly, since the callback is passed through unchanged.
 */
package steam.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import steam.analytics.SteamPlayActivityHistory
import steam.heatmap.AccountSummary
import steam.heatmap.SteamPlayHeatMapCard as HeatMapCard
import steam.library.OwnedGamesResponse

internal class SteamAccountDetailItem(
    private val games: OwnedGamesResponse,
    private val onSelect: Function1<RalleDexSelection, Unit>,
    private val history: SteamPlayActivityHistory
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    fun renderItem(
        scope: LazyItemScope,
        composer: Composer,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = {
                AccountSummary(games, onSelect)
                HeatMapCard(history)
            },
        )
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {
        renderItem(p1, currentComposer)
    }
}
