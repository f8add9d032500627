/*
 * Converts RichMediaCatalog to and from JSON with one shared kotlinx.serialization instance, and
 * returns null in either direction for text longer than 2,097,152 characters.
 */
package app.attachment

import app.chat2.RichMediaCatalog
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object CatalogJson {
    private const val MAX_SIZE = 2 * 1024 * 1024

    private val json: Json = Json {
        configureJson(this)
    }

    fun decode(raw: String): RichMediaCatalog? {
        if (raw.length > MAX_SIZE) {
            return null
        }
        // Any parse or schema failure yields null; unknown keys are ignored, so stored text with
        // extra fields still decodes.
        return runCatching {
            json.decodeFromString(RichMediaCatalog.serializer(), raw)
        }.getOrNull()
    }

    fun encode(catalog: RichMediaCatalog): String? {
        val encoded = json.encodeToString(RichMediaCatalog.serializer(), catalog)
        return if (encoded.length <= MAX_SIZE) encoded else null
    }

    private fun configureJson(config: JsonBuilder) {
        config.ignoreUnknownKeys = true
        config.encodeDefaults = true
    }
}
