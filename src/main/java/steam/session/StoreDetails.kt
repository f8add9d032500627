package steam.session

import app.model.filter.BrowseFilter
import app.model.filter.WelneRexHome
import app.model.filter.WelneRexSnapshot
import filters.PriceFilterState
import welnerex.WelneRexService

/** The browse lists the store home shows, in its order. */
private val HOME_SECTIONS = listOf(BrowseFilter.SPECIALS, BrowseFilter.TOP_SELLERS, BrowseFilter.NEW_RELEASES, BrowseFilter.FREE)

/**
 * What the store shows of an account at once on the next start: the first games of each home
 * section and the account's wishlist. A section or wishlist that fails to load is left empty; null
 * when nothing could be loaded at all.
 */
fun WelneRexService.fetchStoreDetails(accessToken: String?, steamId: String): WelneRexSnapshot? {
    val sections = HOME_SECTIONS.mapNotNull { filter ->
        runCatching { fetchCatalog(filter, PriceFilterState(), 0, accessToken = accessToken) }.getOrNull()
            ?.let { page -> filter to page.items.take(HOME_SECTION_SIZE) }
    }.toMap()
    val wishlist = runCatching { fetchWishlist(steamId, accessToken) }.getOrNull()
    if (sections.isEmpty() && wishlist == null) return null
    return WelneRexSnapshot(home = WelneRexHome(sections), wishlistAppIds = wishlist.orEmpty())
}

private const val HOME_SECTION_SIZE = 12
