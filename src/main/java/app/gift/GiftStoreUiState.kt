package app.gift

import app.account.Account
import app.model.filter.BrowseFilter
import app.model.filter.KeyValueStore
import app.model.filter.ReviewFilterSelection
import app.model.filter.SteamCartItem
import app.model.filter.SteamReviewSummary
import app.model.filter.WelneRexDetailUiState
import app.model.filter.WelneRexSnapshot
import app.steam.gift.WelneRexGiftUiState
import freebie.FreebieState
import app.steam.purchase.PurchaseContext
import options.CatalogOptions
import raltatix.ru.monica.steam.data.DatabaseLocation
import steam.library.RalleDexFailureReason
import steam.library.RegionalPrice
import steam.store.domain.SteamStoreCollectionTab
import steam.store.model.ReviewItem

/**
 * What the Store page shows: the eligible accounts and the selected one, the browse list (filter,
 * price options, search text and the loaded page, with its loading and error flags), the open game
 * page with its reviews and regional prices, the cart, the account collection tab, the store web
 * page, and the gift flow.
 */
data class GiftStoreUiState(
    val accounts: List<Account> = emptyList(),
    val selectedAccountId: Long? = null,
    val cookie: DatabaseLocation? = null,
    val syncing: Boolean = false,
    val syncMessage: String? = null,
    val refreshing: Boolean = false,
    val currencyCode: String? = null,
    val query: String = "",
    val filter: BrowseFilter = BrowseFilter.ALL,
    val options: CatalogOptions = CatalogOptions(),
    val catalogPage: KeyValueStore? = null,
    val catalogFromCache: Boolean = false,
    val catalogLoading: Boolean = false,
    val catalogLoadingMore: Boolean = false,
    val catalogError: String? = null,
    val familyLocked: Boolean = false,
    val familyViewUnlockOpen: Boolean = false,
    val collectionTab: SteamStoreCollectionTab? = null,
    val detailAppId: Int? = null,
    val detail: WelneRexDetailUiState? = null,
    /** Whether the account owns the open game, as Steam last said. */
    val purchaseContext: PurchaseContext? = null,
    /** Why Steam could not say whether the account owns the open game this time. */
    val purchaseFailure: app.steam.purchase.SteamPurchaseFailure? = null,
    /** The free-licence claim of the open game, null before one is asked for. */
    val freebieState: FreebieState? = null,
    val detailLoading: Boolean = false,
    val detailError: String? = null,
    val reviewFilter: ReviewFilterSelection = ReviewFilterSelection(),
    val reviewSummary: SteamReviewSummary? = null,
    val reviews: List<ReviewItem> = emptyList(),
    val reviewCursor: String? = null,
    val reviewsLoading: Boolean = false,
    val reviewsError: String? = null,
    /** The country of the account's Steam wallet, as its store page named it: its regional price comes first. */
    val walletCountry: String? = null,
    val regionalPricesOpen: Boolean = false,
    val regionalPrices: List<RegionalPrice> = emptyList(),
    val regionalPricesFromCache: Boolean = false,
    val regionalPricesLoading: Boolean = false,
    val regionalPricesError: RalleDexFailureReason? = null,
    val storeDetails: WelneRexSnapshot? = null,
    /** The account's games as its cached library lists them: the store marks them owned. */
    val ownedAppIds: Set<Int> = emptySet(),
    /** The games the account ignores, and whether a change of that list is on its way. */
    val ignoredAppIds: Set<Int> = emptySet(),
    val ignoreBusy: Boolean = false,
    val cart: List<SteamCartItem> = emptyList(),
    val cartOpen: Boolean = false,
    /** Why checkout could not hand the cart to Steam. */
    val checkoutFailure: app.send.SendError? = null,
    val storeWebUrl: String? = null,
    val storeWebAuthenticated: Boolean = false,
    val pointsShopOpen: Boolean = false,
    /** The advanced filter sheet of the browse list, and its choices (genres, tags, price stops) once read. */
    val filterSheetOpen: Boolean = false,
    val filterMetadata: filters.OptionSectionData? = null,
    val filterMetadataLoading: Boolean = false,
    val giftState: WelneRexGiftUiState = WelneRexGiftUiState(),
)
