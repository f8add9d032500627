package app.lookup

import lanmerel.FetchState

/** The stats and price service behind a store game page's player and price panel, by app id. */
interface RecordStorage {
    fun fetchCount(appId: Int): FetchState

    fun fetchPrimary(appId: Int): FetchState

    fun fetchSecondary(appId: Int): FetchState

    fun fetchRegion(appId: Int, region: String): FetchState
}
