package steam.token.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.Account
import steam.SteamConfirmation
import steam.gift.SteamGiftAction
import steam.gift.SteamGiftItem
import steam.inventory.MarketListing
import steam.trade.SteamTradeOffer
import steam.viewmodel.SteamUiState

/** The accounts checked in the code list, handed to the move/copy sheet. */
data class SelectedAccountsRequest(val accounts: List<Account>)

/** The accounts checked in the code list, handed to the removal prompt. */
data class SelectedAccountsPrompt(val accounts: List<Account>)

/** A confirmation to allow ([accept]) or reject, waiting on the user's go-ahead in a dialog. */
data class SteamConfirmationActionRequest(val confirmation: SteamConfirmation, val accept: Boolean)

/** A gift to answer with [action], waiting on the user's go-ahead (and note) in a dialog. */
data class SteamGiftActionRequest(val gift: SteamGiftItem, val action: SteamGiftAction)

/** A trade offer to accept or decline, waiting on the user's go-ahead in a dialog. */
data class SteamTradeOfferActionRequest(val offer: SteamTradeOffer, val accept: Boolean)

/** A market action waiting on the user's go-ahead in a dialog. */
sealed class SteamMarketAction {
    /** Takes [listings] off the market. */
    data class CancelListings(val listings: List<MarketListing>) : SteamMarketAction()
}

/**
 * Asks for the go-ahead to answer [confirmation]: nothing while another answer is under way or once
 * the confirmation is no longer listed; a former error is cleared.
 */
internal fun requestConfirmationAction(
    uiState: State<SteamUiState>,
    pendingState: MutableState<SteamConfirmationActionRequest?>,
    busyState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    confirmation: SteamConfirmation,
    accept: Boolean,
) {
    if (busyState.value || uiState.value.confirmations.none { it.id == confirmation.id }) return
    errorState.value = null
    pendingState.value = SteamConfirmationActionRequest(confirmation, accept)
}

/** The same for a trade offer still listed on the trade offers tab. */
internal fun requestTradeOfferAction(
    uiState: State<SteamUiState>,
    pendingState: MutableState<SteamTradeOfferActionRequest?>,
    busyState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    offer: SteamTradeOffer,
    accept: Boolean,
) {
    if (busyState.value || uiState.value.tradeOffers.offers.none { it.id() == offer.id() }) return
    errorState.value = null
    pendingState.value = SteamTradeOfferActionRequest(offer, accept)
}

/** The same for a market action. */
internal fun requestMarketAction(
    uiState: State<SteamUiState>,
    pendingState: MutableState<SteamMarketAction?>,
    busyState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    action: SteamMarketAction,
) {
    if (busyState.value || uiState.value.selectedAccount == null) return
    errorState.value = null
    pendingState.value = action
}
