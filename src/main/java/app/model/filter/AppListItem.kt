package app.model.filter

/** A review of a [SteamReviewPage]: the store's user review. */
typealias AppListItem = steam.store.model.ReviewItem
