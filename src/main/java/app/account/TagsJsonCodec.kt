/*
 * Converts tag lists to and from a JSON string array, and both directions go through
 * normalizeTags, so parsed and stored tags obey the same limits.
 */
package app.account

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.util.Locale

object TagsJsonCodec {
    fun parseTags(value: String?): List<String> {
        // Null or blank input gives no tags instead of a parse error.
        if (value.isNullOrBlank()) return emptyList()
        return runCatching {
            // Non-array JSON gives an empty list, non-primitive items and JSON nulls are skipped,
            // and runCatching turns any parse failure into an empty list.
            val array = Json.parseToJsonElement(value) as? JsonArray ?: return emptyList()
            normalizeTags(
                array.mapNotNull { item ->
                    (item as? JsonPrimitive)?.contentOrNull
                },
            )
        }.getOrElse { emptyList() }
    }

    fun serializeTags(values: Iterable<String>): String {
        return JsonArray(
            normalizeTags(values).map { tag ->
                JsonPrimitive(tag)
            },
        ).toString()
    }

    // Keeps at most 12 tags, each trimmed and cut to 24 chars, dropping blanks and case-insensitive duplicates.
    fun normalizeTags(values: Iterable<String>): List<String> {
        val seen = linkedSetOf<String>()
        return buildList {
            for (value in values) {
                // The cap counts kept tags, so blanks and duplicates don't use up any of the 12
                // slots.
                if (size >= 12) {
                    break
                }
                val normalized = value.trim().take(24)
                if (normalized.isEmpty()) {
                    continue
                }
                // The first spelling wins, so "Work" then "work" keeps only "Work".
                if (seen.add(normalized.lowercase(Locale.ROOT))) {
                    add(normalized)
                }
            }
        }
    }
}
