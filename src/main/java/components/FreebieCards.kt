package components

import androidx.compose.runtime.Composable
import freebie2.Freebie
import me.SteamFreebieCard
import me.SteamFreebieLoadingCard

/**
 * One free game's card: [selected] while it is chosen, [busy] while a check of it runs; [note] is the last
 * check's message (the card gives no tone for it); a tap opens [onClick], its button [onSelect].
 */
@Composable
fun freebieCardLayout(freebie: Freebie, alreadyOwned: Boolean, isDlc: Boolean, quality: String?, onClick: () -> Unit, onSelect: () -> Unit) =
    SteamFreebieCard(freebie, selected = alreadyOwned, enabled = !isDlc, tone = null, onOpenDetail = onClick, onOpenOfficial = onSelect)

@Composable
fun freebieLoadingCard() = SteamFreebieLoadingCard()
