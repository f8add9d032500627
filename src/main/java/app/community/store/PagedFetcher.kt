package app.community.store

import steam.community.recent.BatchOutcome

/**
 * Fetches every page of the community "recent games" listing for an account. The page count
 * is read from page 1 and capped at [fetchAll]'s `maxPages`. The rows of all pages are merged
 * and exact repeats are dropped.
 *
 * The fetcher is keyed by 1-based page number. A failing or blank page after the first is
 * skipped, so one bad page does not abort the whole run.
 */
object PagedFetcher {

    /**
     * @param maxPages upper bound on the number of pages to request; must be positive.
     */
    fun fetchAll(
        steamId: String,
        maxPages: Int = 100,
        fetchPage: (page: Int) -> String,
    ): List<BatchOutcome> {
        require(maxPages > 0) { "maxPages must be positive" }
        // Page 1 is not wrapped in runCatching, so an exception from it reaches the caller.
        val firstPage = fetchPage(1)
        if (firstPage.isBlank()) return emptyList()
        val totalPages = RecordStorage.parsePageCount(firstPage).coerceAtMost(maxPages)
        val accumulator = buildList<BatchOutcome> {
            addAll(RecordStorage.parseRecords(firstPage, steamId))
            // When the page count is 1 or less, this range is empty and only page 1 is used.
            for (page in 2..totalPages) {
                val raw = runCatching { fetchPage(page) }.getOrNull().orEmpty()
                if (raw.isBlank()) continue
                addAll(RecordStorage.parseRecords(raw, steamId))
            }
        }
        // Keep only the first row for each (appId, playtime, lastPlayed).
        val seen = HashSet<Triple<Any?, Any?, Any?>>()
        // The list keeps first-seen order, so rows from earlier pages win over later repeats.
        val deduped = ArrayList<BatchOutcome>()
        accumulator.forEach { record ->
            if (seen.add(Triple(record.appId, record.playtime, record.lastPlayed))) {
                deduped += record
            }
        }
        return deduped
    }
}
