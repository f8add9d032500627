package store

import app.model.filter.WelneRexItem

/** One page of store search results; [totalCount] is the number of results Steam reports in all. */
data class SteamStoreItemPage(
    val items: List<WelneRexItem>,
    val totalCount: Int,
)
