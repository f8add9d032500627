/*
 * Draws one full-width row of game cards per group index, splitting the width evenly across
 * columns cells, with tap handlers that report the tapped game.
 */
package steam.library.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import steam.library.SteamGame

class LazyGroupedItems(
    private val groups: List<List<SteamGame>>,
    private val columns: Int,
    private val callback: (SteamGame) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val row = groups[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            row.forEach { game ->
                Box(modifier = Modifier.weight(1f)) {
                    // The tap handler is remembered per game, keyed on callback and game.
                    GameCard(
                        game = game,
                        onClick = remember(callback, game) { GameRowOnTap(callback, game) },
                    )
                }
            }
            // Empty cells keep a short last row aligned with the full rows.
            repeat(columns - row.size) {
                // If a group holds more games than columns, repeat gets a negative count and adds
                // no spacers.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
