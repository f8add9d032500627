package steam.store.domain

/** The account collections the store home lets the user switch between, in the drawer's order. */
enum class SteamStoreCollectionTab {
    WISHLIST,
    REVIEWS,
    CART,
}
