/*
 * Converts notification snapshots to and from JSON text through one shared Json instance; decoding
 * returns null rather than throwing when input can't be read.
 */
package app.notify

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import steam.notifications.domain.NotificationSnapshot

object SnapshotCodec {
    private val json: Json = Json(builderAction = ::configureJson)

    /**
     * Unknown keys are ignored so that JSON with extra fields still decodes, and properties left
     * at their defaults are still written out.
     */
    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
    }

    fun encode(snapshot: NotificationSnapshot): String =
        json.encodeToString(NotificationSnapshot.serializer(), snapshot)

    fun decode(raw: String): NotificationSnapshot? =
        runCatching { json.decodeFromString(NotificationSnapshot.serializer(), raw) }.getOrNull()
}
