package relatedcontent

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import steam.store2.StoreRequestFactory
import storeitems.RelatedItem

/**
 * Looks up the title and header picture of store items (games, DLCs) by app id through the store's
 * appdetails endpoint. Items the store does not answer for are left out.
 */
class RelatedContentService(private val client: OkHttpClient) {
    private val json = Json { ignoreUnknownKeys = true }

    fun loadRelatedGames(
        ids: List<Int>,
        accessToken: String,
        language: String,
        alternativeHostsCookie: String?,
    ): List<RelatedItem> =
        ids.distinct().mapNotNull { id ->
            runCatching {
                val request = StoreRequestFactory.create(
                    path = "/api/appdetails",
                    query = mapOf("appids" to id.toString(), "l" to language, "filters" to "basic"),
                    accessToken = accessToken,
                    extraCookie = alternativeHostsCookie,
                )
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@use null
                    val data = ((json.parseToJsonElement(response.body?.string().orEmpty()) as JsonObject)[id.toString()] as? JsonObject)
                        ?.get("data") as? JsonObject ?: return@use null
                    RelatedItem(
                        id = id,
                        title = data["name"]?.jsonPrimitive?.contentOrNull.orEmpty().trim(),
                        imageUrl = data["header_image"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                    )
                }
            }.getOrNull()
        }
}
