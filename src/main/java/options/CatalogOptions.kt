package options

/** The price and tag choices of the store's browse list, as the store view model names them. */
typealias CatalogOptions = filters.PriceFilterState
