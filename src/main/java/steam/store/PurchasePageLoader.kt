/*
 * Fetches the store page for an app and enriches its bundle items with related-content data.
 * loadPurchasePage requests the HTML with the language and credentials, maps the response to a
 * parsed page or an empty one, then loads related games for every bundle item ID in one call.
 * Titles and images are merged back per item, and each section takes its image from its items.
 * fetchPurchasePage wraps the whole path so that any failure becomes an empty page, except a
 * family lock.
 */
package steam.store

import okhttp3.OkHttpClient
import logging.AppLogger
import relatedcontent.RelatedContentService
import steam.store2.SteamFamilyLockedException
import steam.store2.StoreRequestFactory
import storeitems.RelatedItem

internal class PurchasePageLoader(
    private val client: OkHttpClient,
    private val relatedContentService: RelatedContentService,
) {
    fun fetchPurchasePage(
        appId: Int,
        accessToken: String?,
        language: String,
        webCookie: String?,
        alternativeHostsCookie: String?,
    ): WelneRexPurchasePage {
        // Every failure except SteamFamilyLockedException is logged and becomes an empty
        // WelneRexPurchasePage. Callers get a page, an empty page, or that exception.
        return try {
            loadPurchasePage(
                appId = appId,
                accessToken = accessToken,
                language = language,
                webCookie = webCookie,
                alternativeHostsCookie = alternativeHostsCookie,
            )
        } catch (error: Throwable) {
            AppLogger.log(
                "store_purchase_page fetch_failed app_id=$appId type=${error::class.java.simpleName}",
            )
            if (error is SteamFamilyLockedException) throw error
            WelneRexPurchasePage()
        }
    }

    private fun loadPurchasePage(
        appId: Int,
        accessToken: String?,
        language: String,
        webCookie: String?,
        alternativeHostsCookie: String?,
    ): WelneRexPurchasePage {
        val request =
            StoreRequestFactory.create(
                    path = "/app/$appId/",
                    query = mapOf("l" to language),
                    webCookie = webCookie,
                    accessToken = accessToken,
                )
                .newBuilder()
                .header("Accept", "text/html")
                .build()

        // A 403 means a family lock only when a non-blank web cookie was sent. Without one, a 403
        // falls through to the unsuccessful branch and gives an empty page.
        val parsedPage =
            client.newCall(request).execute().use { response ->
                if (
                    response.code == 403 &&
                        webCookie != null &&
                        !webCookie.isBlank()
                ) {
                    throw SteamFamilyLockedException()
                }
                if (!response.isSuccessful) {
                    // An empty page still goes through the related-content step below, with no
                    // item IDs.
                    return@use WelneRexPurchasePage()
                }

                // A missing body is parsed as an empty string.
                val document = response.body?.string().orEmpty()
                WelneRexPurchasePageParser.parsePurchasePage(document)
            }

        // IDs from all sections are gathered into one list, and duplicates are kept.
        val relatedItemIds =
            parsedPage.bundles.flatMap { section ->
                section.items.map(RelatedItem::id)
            }
        val relatedGames =
            relatedContentService
                .loadRelatedGames(
                    relatedItemIds,
                    accessToken.orEmpty(),
                    language,
                    alternativeHostsCookie,
                )
                .associateBy { it.id }

        return parsedPage.copy(
            bundles =
                parsedPage.bundles.map { section ->
                    val items = section.items.map { item ->
                        val remote = relatedGames[item.id]
                        // A remote title replaces the parsed one only when it is non-blank. The
                        // image always comes from the remote entry, so an item with no match ends
                        // up with an empty URL.
                        item.copy(
                            title = remote?.title?.takeIf { it.isNotBlank() } ?: item.title,
                            imageUrl = remote?.imageUrl.orEmpty(),
                        )
                    }
                    // The section takes the first non-blank image of its updated items.
                    val sectionImageUrl =
                        items.firstNotNullOfOrNull {
                            it.imageUrl.takeIf(String::isNotBlank)
                        }
                            .orEmpty()

                    section.copy(imageUrl = sectionImageUrl, items = items)
                },
        )
    }
}
