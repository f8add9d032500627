package steam.store2

import app.model.filter.BrowseFilter
import options.CatalogOptions

/** One page of a store search to read: the page number (50 games each), the search text and the browse list it narrows. */
data class StoreChunk(
    val page: Int,
    val query: String,
    val filter: BrowseFilter,
    val options: CatalogOptions = CatalogOptions(),
)
