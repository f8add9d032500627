/*
 * Turns a JSON text of audio send statistics into an immutable sample. Missing or mistyped fields
 * get defaults, and null is returned only when the text cannot be read as a JSON object.
 */
package app.audio

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

data class EvmeNiaMediaSample(
    val bytesSent: Long,
    val packetsSent: Long,
    val audioLevel: Double,
    val enabled: Boolean,
    val muted: Boolean,
    val readyState: String,
    val permission: String,
) {
    companion object {
        fun parse(raw: String): EvmeNiaMediaSample? {
            // Malformed JSON, a non-object root, or a field holding an object or array makes the
            // accessors throw, and runCatching turns that into null for the whole sample.
            return runCatching {
                val obj = Json.parseToJsonElement(raw).jsonObject
                val bytesSent = obj["bytes"]?.jsonPrimitive?.longOrNull ?: 0L
                val packetsSent = obj["packets"]?.jsonPrimitive?.longOrNull ?: 0L
                // -1.0 means no level was reported and sits below any non-negative silence
                // threshold.
                val audioLevel = obj["audioLevel"]?.jsonPrimitive?.doubleOrNull ?: -1.0
                // Anything that does not parse as a boolean true, including an absent field,
                // becomes false.
                val enabled = obj["enabled"]?.jsonPrimitive?.let { it.booleanOrNull == true } ?: false
                val muted = obj["muted"]?.jsonPrimitive?.let { it.booleanOrNull == true } ?: false
                // An empty readyState is later reported as a missing track.
                val readyState = obj["readyState"]?.jsonPrimitive?.contentOrNull ?: ""
                val permission = obj["permission"]?.jsonPrimitive?.contentOrNull ?: ""
                EvmeNiaMediaSample(
                    bytesSent = bytesSent,
                    packetsSent = packetsSent,
                    audioLevel = audioLevel,
                    enabled = enabled,
                    muted = muted,
                    readyState = readyState,
                    permission = permission,
                )
            }.getOrNull()
        }
    }
}
