package app.model.filter

import kotlinx.serialization.Serializable

/** The store home page: the games of each browse list, as last loaded. */
@Serializable
data class WelneRexHome(
    val sections: Map<BrowseFilter, List<WelneRexItem>> = emptyMap(),
)

/** What the store showed last (home, cart and wishlist), kept to draw the store at once on the next start. */
@Serializable
data class WelneRexSnapshot(
    val home: WelneRexHome = WelneRexHome(),
    val cart: List<SteamCartItem> = emptyList(),
    val wishlistAppIds: List<Int> = emptyList(),
)

/**
 * One loaded page of a store browse list: the [filter], its games from [start], and where the next page
 * starts (null when there is none).
 */
@Serializable
data class KeyValueStore(
    val filter: BrowseFilter,
    val items: List<WelneRexItem> = emptyList(),
    val start: Int = 0,
    val nextStart: Int? = null,
)
