/*
 * Renders one freebie card in a lazy list. The owned, active and position values come from the
 * current screen state, looked up by the freebie's item key. A click opens the freebie by its
 * appId. A select claims it through onSelectFreebie, or sets the shared flag when there is no
 * account.
 */
package steam.freebie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.Account
import components.freebieCardLayout
import freebie2.Freebie
import model.ScreenState

class LazyFreebieItemContent(
    private val freebies: List<Freebie>,
    private val onFreebieClick: (Int) -> Unit,
    private val account: Account?,
    private val onSelectFreebie: (Any?) -> Unit,
    private val state: State<ScreenState>,
    private val flag: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.renderLazyItem(index: Int) {
        // index must lie within freebies, or the list access throws.
        val freebie = freebies[index]
        val key = freebie.itemKey
        // A null key makes both flags false and quality null, so a keyless freebie never shows as
        // owned or active.
        val alreadyOwned = key != null && key in currentState(state).ownedIds()
        val isDlc = key != null && key in currentState(state).activeIds()
        // quality is the key's entry in the positions map, and is null when the key is null or the
        // map has no entry for it.
        val quality = key?.let { candidateId -> currentState(state).positions()[candidateId] }
        freebieCardLayout(
            freebie = freebie,
            alreadyOwned = alreadyOwned,
            isDlc = isDlc,
            quality = quality,
            onClick = { onFreebieClick(freebie.appId) },
            // Without an account the flag is raised instead of claiming.
            onSelect = { if (account == null) setFlag(flag, true) else onSelectFreebie(freebie.claimTarget) },
        )
    }
}
