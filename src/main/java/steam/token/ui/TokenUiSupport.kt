package steam.token.ui

import androidx.compose.runtime.State
import confirmation.risk.Level
import confirmation.risk.SteamConfirmationRisk
import raltatix.ru.monica.steam.data.DatabaseLocation
import steam.SteamConfirmation
import steam.viewmodel.SteamUiState

/** The token page's state as the source picker reads it. */
internal typealias ScreenState = State<SteamUiState>

internal fun screenUiState(state: ScreenState): SteamUiState = state.value

/** The source whose accounts the page shows now. */
internal fun SteamUiState.selectedSource(): DatabaseLocation = source

/** The risk's level under the getter name the confirmation rows call. */
internal fun SteamConfirmationRisk.getLevel(): Level = level

/** The confirmation's id under the getter name the confirmation list calls. */
internal fun SteamConfirmation.getId(): String = id

/** A listing's id as the market tab selects it by. */
internal val steam.inventory.MarketListing.id: String get() = listingId

/** An item's class/instance key, the key the inventory tab selects stacks by. */
internal val steam.inventory.SteamInventoryItem.key: String get() = classInstanceKey

internal val steam.inventory.SteamInventoryItem.isMarketable: Boolean get() = marketable
