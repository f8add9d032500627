package steam.viewmodel

import app.account.Account
import raltatix.ru.monica.steam.data.DatabaseLocation
import steam.SteamAuthorizedDevice
import steam.SteamConfirmation
import steam.SteamPendingLogin
import steam.inventory.MarketListing
import steam.inventory.SteamInventoryGame
import steam.inventory.SteamInventoryItemStack
import steam.inventory.Wallet
import steam.notifications.domain.NotificationFeed
import steam.trade.SteamTradeOffer

/**
 * What the Steam token page shows: the accounts of the chosen source and the selected one, the
 * selected account's devices and pending sign-ins, its mobile confirmations, notifications, trade
 * offers, inventory and market listings, and the sign-in challenge in progress.
 */
data class SteamUiState(
    val accounts: List<Account> = emptyList(),
    val selectedAccountId: Long? = null,
    val source: DatabaseLocation = DatabaseLocation.LocalLocation.INSTANCE,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    /** A one-off message (copied code, renamed account, ...). */
    val message: String? = null,
    val devices: List<SteamAuthorizedDevice> = emptyList(),
    val pendingLogins: List<SteamPendingLogin> = emptyList(),
    val loginChallenge: SteamLoginChallengeUi? = null,
    val confirmations: List<SteamConfirmation> = emptyList(),
    val isConfirmationsLoading: Boolean = false,
    val confirmationsError: String? = null,
    val confirmationHistory: List<SteamConfirmationHistoryEntry> = emptyList(),
    val busyConfirmationIds: Set<String> = emptySet(),
    val selectedConfirmationIds: Set<String> = emptySet(),
    val notifications: NotificationFeed = NotificationFeed(),
    val tradeOffers: SteamTradeOffersUi = SteamTradeOffersUi(),
    val inventoryMarket: SteamInventoryMarketUi = SteamInventoryMarketUi(),
) {
    val selectedAccount: Account? get() = accounts.firstOrNull { it.id == selectedAccountId }

    /** The sign-ins that wait on this device's approval. */
    val deviceSessions: List<SteamPendingLogin> get() = pendingLogins
}

/** A sign-in that waits on a Steam Guard code (or, for [isCaptcha], on a captcha answer). */
data class SteamLoginChallengeUi(
    val accountId: Long?,
    val pendingSessionId: String,
    val confirmationType: Int,
    val isCaptcha: Boolean = false,
    val captchaUrl: String? = null,
    val error: String? = null,
)

/** A confirmation answered from this device. */
data class SteamConfirmationHistoryEntry(
    val confirmation: SteamConfirmation,
    val accepted: Boolean,
    val answeredAt: Long,
)

data class SteamTradeOffersUi(
    val accountId: Long? = null,
    val offers: List<SteamTradeOffer> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val busyOfferIds: Set<String> = emptySet(),
)

/** The inventory of the selected game and the user's market listings, for one account. */
data class SteamInventoryMarketUi(
    val accountId: Long? = null,
    val games: List<SteamInventoryGame> = emptyList(),
    val selectedGame: SteamInventoryGame? = null,
    val stacks: List<SteamInventoryItemStack> = emptyList(),
    val wallet: Wallet? = null,
    val listings: List<MarketListing> = emptyList(),
    val isInventoryLoading: Boolean = false,
    val isMarketLoading: Boolean = false,
    val inventoryError: String? = null,
    val marketError: String? = null,
)

/** Listings checked after a sale: the ids that are live, how many are not, and the first error. */
data class BatchOutcome(
    val ready: Set<String>,
    val notReady: Int,
    val failure: String?,
)

/**
 * A batch sale: units sold per item (class/instance key), whether Steam asks for mobile
 * confirmation, whether every new confirmation was accepted here, and the last error.
 */
data class SteamSellOutcome(
    val success: Map<String, Int>,
    val requiresConfirmation: Boolean,
    val accepted: Boolean,
    val failure: String?,
)
