/*
 * Lays out optional shortcut entries side by side in one lazy-list item: a game-data entry that
 * triggers onEdit and a screenshots entry that triggers onShare. invoke forwards the current
 * composer to renderExtras, which builds a full-width Row with 8dp gaps. gameData and
 * transferTarget are only checked for null to decide which entries appear; their contents are not
 * read here.
 */
package steam.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import steam.gamedata.SteamGameData
import steam.gamedata.ui.SteamGameDataEntry
import steam.screenshots.ScreenshotTransferTarget
import steam.screenshots.ui.SteamGameScreenshotsEntry

internal class GameDetailExtrasItem(
    private val gameData: SteamGameData?,
    private val onEdit: () -> Unit,
    private val transferTarget: ScreenshotTransferTarget?,
    private val onShare: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    fun renderExtras(
        scope: LazyItemScope,
        composer: Composer,
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                if (gameData != null) {
                    // Both entries carry weight(1f), so when both show they split the row width
                    // equally, and a single one takes the whole width.
                    SteamGameDataEntry(onEdit, Modifier.weight(1f))
                }
                if (transferTarget != null) {
                    SteamGameScreenshotsEntry(onShare, Modifier.weight(1f))
                }
            }
        )
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {
        renderExtras(p1, currentComposer)
    }


}
