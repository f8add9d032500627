/*
 * Draws one lazy list row for a game: a semibold regional price label from string resources above
 * the game's name, set smaller and in a muted colour. RegionalPriceItemContent holds the game, and
 * RenderItem is called inside a lazy list item with that item's scope.
 */
package steam.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import steam.library.SteamGame

internal class RegionalPriceItemContent(
    private val game: SteamGame,
) {
    @Composable
    fun RenderItem(scope: LazyItemScope) {
        // with makes the item scope the receiver of this block.
        with(scope) {
            // The row is indented 24dp on each side and 4dp top and bottom, with 4dp between label
            // and name.
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    stringResource(R.string.regionalPriceLabel),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge,
                )
                // A long name is cut to one line ending in an ellipsis.
                Text(
                    game.name,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
