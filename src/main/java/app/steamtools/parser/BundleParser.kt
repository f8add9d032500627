package app.steamtools.parser

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.jsoup.Jsoup
import storeitems.RelatedItem

/** A bundle offered on a game's store page: its id, title, picture and the games it contains. */
@Serializable
data class BundleInfo(
    val id: Int,
    val title: String = "",
    val imageUrl: String = "",
    val items: List<RelatedItem> = emptyList(),
)

/** Reads the bundle purchase blocks (`data-ds-bundleid`) of a Steam store app page. */
object BundleParser {
    private val json = Json { ignoreUnknownKeys = true }

    fun parseBundles(html: String): List<BundleInfo> =
        Jsoup.parse(html)
            .select(".game_area_purchase_game_wrapper[data-ds-bundleid]")
            .mapNotNull { wrapper ->
                val id = wrapper.attr("data-ds-bundleid").toIntOrNull()?.takeIf { it > 0 } ?: return@mapNotNull null
                val title = wrapper.selectFirst("h1")?.text()?.trim().orEmpty()
                BundleInfo(id = id, title = title, items = includedAppIds(wrapper.attr("data-ds-bundle-data"), wrapper.attr("data-ds-appid")).map { RelatedItem(it) })
            }
            .distinctBy { it.id }

    // The bundle data lists each package with its app ids; the plain app id list is the fallback.
    private fun includedAppIds(bundleData: String, appIds: String): List<Int> {
        val fromData = runCatching {
            (json.parseToJsonElement(bundleData) as JsonObject)["m_rgItems"].let { it as JsonArray }
                .flatMap { item -> ((item as JsonObject)["m_rgIncludedAppIDs"] as? JsonArray).orEmpty() }
                .mapNotNull { it.jsonPrimitive.intOrNull }
        }.getOrDefault(emptyList())
        val ids = fromData.ifEmpty { appIds.split(',').mapNotNull { it.trim().toIntOrNull() } }
        return ids.filter { it > 0 }.distinct()
    }
}
