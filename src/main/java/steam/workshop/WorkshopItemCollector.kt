/*
 * Pages through an app's workshop subscriptions and checks each page against the pages before it.
 * It returns the subscription IDs in page order, together with the item details seen. Any sign
 * that the list changed during the walk throws SUBSCRIPTIONS_CHANGED, and a list that is too large
 * throws TOO_LARGE.
 */
package steam.workshop

import kotlinx.coroutines.delay

object WorkshopItemCollector {
    suspend fun collectSubscriptions(
        appId: Int,
        fetchPage: suspend (Int) -> WorkshopBatch,
        onProgress: suspend (Int) -> Unit,
    ): WorkshopSubscriptionSnapshot {
        val subscriptions = LinkedHashSet<String>()
        val items = LinkedHashMap<String, PublishedFile>()
        var expectedTotal: Int? = null
        var page = 1
        while (true) {
            val batch = fetchPage(page)
            if (batch.page != page || batch.total < 0) throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
            if (!batch.subscriptionIds.all(IdValidator::isValidId) ||
                batch.items.any { it.appId != appId || it.publishedFileId !in batch.subscriptionIds }
            ) throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
            // The list is rejected as too large if either the reported total or the page count
            // passes its cap.
            if (batch.total > 5000 || page > 167) {
                throw WorkshopLimitException(ShareProblem.TOO_LARGE)
            }
            // IDs are rewritten as canonical unsigned decimals, so "07" and "7" count as the same
            // ID.
            val pageIds = batch.subscriptionIds.map { it.toULong().toString() }
            // The total must stay the same on every page. IDs must not repeat within a page or
            // across pages, and a page that reports more to come must not be empty.
            if (expectedTotal?.let { it != batch.total } == true ||
                pageIds.toSet().size != pageIds.size ||
                pageIds.any(subscriptions::contains) ||
                (batch.hasMore && pageIds.isEmpty())
            ) {
                throw WorkshopFailureException(ErrorCode.SUBSCRIPTIONS_CHANGED)
            }
            expectedTotal = batch.total
            subscriptions += pageIds
            if (subscriptions.size > 5000) {
                throw WorkshopLimitException(ShareProblem.TOO_LARGE)
            }
            batch.items.forEach { items[it.publishedFileId] = it }
            onProgress(subscriptions.size)
            if (!batch.hasMore) break
            // If more pages are promised once the total is already reached, the list has grown.
            if (subscriptions.size >= batch.total) {
                throw WorkshopFailureException(ErrorCode.SUBSCRIPTIONS_CHANGED)
            }
            page++
            delay(350L)
        }
        // For example, a total of 3 with only 2 IDs collected throws here.
        if (expectedTotal == null || subscriptions.size != expectedTotal) {
            throw WorkshopFailureException(ErrorCode.SUBSCRIPTIONS_CHANGED)
        }
        return WorkshopSubscriptionSnapshot(subscriptions.toList(), items)
    }
}
