package freebie

/** How the user gets a freebie: the free-licence button, the official checkout, or the store page. */
enum class FreebieAcquisition {
    FREE_LICENSE,
    OFFICIAL_CHECKOUT,
    STORE_PAGE,
}
