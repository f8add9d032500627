package steam.workshop

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * Reads fields of Steam Web API JSON replies. Steam leaves fields out and writes numbers as text or
 * flags as 0/1, so a field that is missing or of another kind reads as empty, zero or false.
 */
object JsonFields {
    fun getObject(json: JsonObject, key: String): JsonObject = json[key] as? JsonObject ?: JsonObject(emptyMap())

    fun getArray(json: JsonObject, key: String): JsonArray = json[key] as? JsonArray ?: JsonArray(emptyList())

    fun getString(json: JsonObject, key: String): String =
        (json[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content.orEmpty()

    fun getLong(json: JsonObject, key: String): Long = getString(json, key).trim().toLongOrNull() ?: 0L

    fun getInt(json: JsonObject, key: String): Int = getString(json, key).trim().toIntOrNull() ?: 0

    fun getBoolean(json: JsonObject, key: String): Boolean {
        val value = json[key] as? JsonPrimitive ?: return false
        return value.booleanOrNull ?: (getLong(json, key) != 0L)
    }
}
