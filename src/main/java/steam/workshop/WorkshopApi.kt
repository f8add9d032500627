package steam.workshop

import app.account.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import steam.BrabeLorApi
import steam.ProtoWriter

/** The sort orders of the workshop browser. */
enum class ItemUpdateStatus(val queryType: Int) {
    /** Trending over the query's days. */
    POPULAR(3),

    /** Most recently updated first. */
    UPDATED(19),
}

typealias WorkshopSort = ItemUpdateStatus

/** The Steam workshop service as the browser uses it; a null session asks anonymously. */
interface WorkshopApi {
    /** One page (30 items, 1-based) of the app's items matching [query]. */
    suspend fun queryFiles(session: Account?, appId: Int, query: WorkshopQuery, page: Int): WorkshopBatch

    /** One item as anyone sees it (no subscription state). */
    suspend fun fetchItem(appId: Int, id: String): PublishedFile

    /** One item with the account's subscription state. */
    suspend fun fetchItemDetails(session: Account, appId: Int, id: String): PublishedFile

    /** Items of [ids] (at most 20) with the account's subscription state; unknown ids are left out. */
    suspend fun fetchItems(session: Account, appId: Int, ids: List<String>): List<PublishedFile>

    /** One page (1-based) of the account's subscriptions of the app. */
    suspend fun fetchSubscribedPage(session: Account, appId: Int, page: Int): WorkshopBatch

    /** The same pages, as the export collects them. */
    suspend fun fetchSubscriptions(session: Account, appId: Int, page: Int): WorkshopBatch =
        fetchSubscribedPage(session, appId, page)

    suspend fun setSubscribed(session: Account, appId: Int, id: String, subscribed: Boolean, withDependencies: Boolean)

    /** The share's items, each with what is known of it. */
    suspend fun resolveShare(session: Account, share: WorkshopShare): List<WorkshopImportEntry> {
        val found = share.ids.chunked(20).flatMap { fetchItems(session, share.appId, it) }.associateBy { it.id }
        return share.ids.map { id -> WorkshopImportEntry(id, found[id], loaded = true) }
    }
}

/** The workshop service bound to one app, as a bulk run uses it. */
interface PresetService {
    suspend fun fetch(account: Account, appId: Int, page: Int): WorkshopBatch

    suspend fun fetchItems(account: Account, ids: List<String>): List<PublishedFile>

    suspend fun setSubscribed(account: Account, item: PublishedFile, subscribe: Boolean)
}

/** [this] service bound to [appId]. */
fun WorkshopApi.forApp(appId: Int): PresetService {
    val api = this
    return object : PresetService {
        override suspend fun fetch(account: Account, appId: Int, page: Int) = api.fetchSubscribedPage(account, appId, page)

        override suspend fun fetchItems(account: Account, ids: List<String>) = api.fetchItems(account, appId, ids)

        override suspend fun setSubscribed(account: Account, item: PublishedFile, subscribe: Boolean) =
            api.setSubscribed(account, item.appId, item.id, subscribe, false)
    }
}

/** Collects every subscribed id of [appId] page by page (see [WorkshopItemCollector]). */
suspend fun collectSubscribedIds(
    appId: Int,
    fetchPage: suspend (Int) -> WorkshopBatch,
    onProgress: suspend (Int) -> Unit,
): WorkshopSubscriptionSnapshot = WorkshopItemCollector.collectSubscriptions(appId, fetchPage, onProgress)

/** A query for only updated items scans page after page, since the list is filtered as it loads. */
fun needsAutoPaging(query: WorkshopQuery): Boolean = query.updatedOnly

/**
 * The Steam Web API's IPublishedFileService: QueryFiles for browsing, GetUserFiles for the
 * account's subscriptions, GetDetails, AreFilesInSubscriptionList, and Subscribe/Unsubscribe.
 */
class SteamWorkshopApi(private val api: BrabeLorApi = BrabeLorApi()) : WorkshopApi {
    override suspend fun queryFiles(session: Account?, appId: Int, query: WorkshopQuery, page: Int): WorkshopBatch {
        if (query.subscribedOnly && session != null) return fetchSubscribedPage(session, appId, page)
        val request = ProtoWriter().apply {
            writeVarintField(1, query.sort.queryType.toLong())
            writeVarintField(2, page.toLong())
            writeVarintField(3, PAGE_SIZE.toLong())
            writeVarintField(5, appId.toLong())
            query.tags.forEach { writeString(6, it) }
            if (query.text.isNotBlank()) writeString(11, query.text.trim())
            writeVarintField(14, query.days.toLong())
            writeBool(18, true)
            writeBool(20, true)
            writeBool(21, true)
        }
        val response = call("QueryFiles", request, session?.accessToken, post = false)
        return ProtoResponseParser.parseQueryPage(response, appId, page)
    }

    override suspend fun fetchItem(appId: Int, id: String): PublishedFile =
        ProtoResponseParser.getItem(call("GetDetails", detailsRequest(appId, listOf(id)), null, post = false), appId, id)

    override suspend fun fetchItemDetails(session: Account, appId: Int, id: String): PublishedFile =
        fetchItems(session, appId, listOf(id)).singleOrNull() ?: throw WorkshopFailureException(ErrorCode.UNAVAILABLE)

    override suspend fun fetchItems(session: Account, appId: Int, ids: List<String>): List<PublishedFile> {
        if (ids.isEmpty()) return emptyList()
        val items = ProtoResponseParser.parseUniqueItems(
            call("GetDetails", detailsRequest(appId, ids), session.accessToken, post = false), appId, ids,
        )
        val subscribed = ProtoResponseParser.parseSubscribedList(
            call("AreFilesInSubscriptionList", ProtoResponseParser.buildRequest(appId, ids), session.accessToken, post = false),
            ids,
        )
        return items.map { it.copy(subscribed = subscribed[it.id]) }
    }

    override suspend fun fetchSubscribedPage(session: Account, appId: Int, page: Int): WorkshopBatch {
        val request = ProtoWriter().apply {
            writeFixed64(1, session.steamId.toULong().toLong())
            writeVarintField(2, appId.toLong())
            writeVarintField(4, page.toLong())
            writeVarintField(5, PAGE_SIZE.toLong())
            writeString(6, "mysubscriptions")
        }
        val batch = ProtoResponseParser.parsePage(call("GetUserFiles", request, session.accessToken, post = false), appId, page)
        return batch.copy(items = batch.items.map { it.copy(subscribed = true) })
    }

    override suspend fun setSubscribed(session: Account, appId: Int, id: String, subscribed: Boolean, withDependencies: Boolean) {
        val request = ProtoResponseParser.encodeItem(PublishedFile(id, appId), subscribed, withDependencies)
        call(if (subscribed) "Subscribe" else "Unsubscribe", request, session.accessToken, post = true)
    }

    private fun detailsRequest(appId: Int, ids: List<String>) = ProtoWriter().apply {
        ids.forEach { writeFixed64(1, it.toULong().toLong()) }
        writeBool(2, true)
        writeBool(3, true)
        writeBool(4, true)
        writeVarintField(14, appId.toLong())
    }

    private suspend fun call(method: String, request: ProtoWriter, accessToken: String?, post: Boolean): ByteArray =
        withContext(Dispatchers.IO) { api.callServiceMethod(SERVICE, method, request, accessToken, post) }

    private companion object {
        const val SERVICE = "IPublishedFileService"
        const val PAGE_SIZE = 30
    }
}
