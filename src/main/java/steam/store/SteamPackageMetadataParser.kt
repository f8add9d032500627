/*
 * Reads a JSON payload keyed by app id and builds package metadata from the data object under that
 * app's entry, giving null when the root, the entry or data is not a JSON object.
 */
package steam.store

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

internal object SteamPackageMetadataParser {

    private val json = Json { ignoreUnknownKeys = true }

    fun parsePackageMetadata(appId: Int, payload: String): WelneRexPackageMetadata? {
        val root = json.parseToJsonElement(payload) as? JsonObject ?: return null
        val appEntry = root[appId.toString()] as? JsonObject ?: return null
        val data = appEntry["data"] as? JsonObject ?: return null
        // The name becomes empty when it is missing or blank; the image prefers page_image, then
        // small_logo, then an empty string.
        return WelneRexPackageMetadata(
            name = data.stringField("name").orEmpty().trim(),
            imageUrl = data.stringField("page_image")
                ?: data.stringField("small_logo")
                ?: "",
        )
    }

    // Primitive content of the field, or null when missing, JSON null or blank.
    private fun JsonObject.stringField(key: String): String? =
        get(key)?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
}
