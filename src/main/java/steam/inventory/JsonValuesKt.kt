/*
 * Lenient readers for kotlinx JSON objects: a missing key or a non-primitive value yields a fixed
 * default ("", false, 0 or null) instead of throwing, and numbers or booleans written as quoted
 * strings are also parsed.
 */
package steam.inventory

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

internal fun JsonObject.getString(key: String): String {
    val field = get(key) as? JsonPrimitive ?: return ""
    return field.contentOrNull.orEmpty()
}

internal fun JsonObject.getBoolean(key: String): Boolean {
    val field = get(key) as? JsonPrimitive ?: return false
    field.booleanOrNull?.let { return it }
    val raw = field.contentOrNull?.lowercase()
    // Accepts strings such as "TRUE" or "1"; any other text gives false.
    return raw == "1" || raw == "true"
}

internal fun JsonObject.getInt(key: String): Int {
    val field = get(key) as? JsonPrimitive ?: return 0
    // A non-integer value such as 1.5 parses neither way and gives 0.
    return field.intOrNull ?: field.contentOrNull?.toIntOrNull() ?: 0
}

internal fun JsonObject.getDouble(key: String): Double? {
    val field = get(key) as? JsonPrimitive ?: return null
    return field.doubleOrNull ?: field.contentOrNull?.toDoubleOrNull()
}

internal fun JsonArray?.orEmpty(): JsonArray = emptyIfNull()

private fun JsonArray?.emptyIfNull(): JsonArray = this ?: JsonArray(emptyList())
