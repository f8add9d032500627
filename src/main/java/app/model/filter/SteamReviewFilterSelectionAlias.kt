package app.model.filter

/** The review filter under the name the review list screens use. */
typealias SteamReviewFilterSelection = ReviewFilterSelection
