/*
 * Converts account snapshots to and from JSON through one shared Json instance, so both directions
 * use the same settings.
 */
package app.community.store

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import steam.community.recent.AccountSnapshot

object SnapshotCodec {
    private val json = Json { configureJson() }

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    fun serialize(snapshot: AccountSnapshot): String = json.encodeToString(AccountSnapshot.serializer(), snapshot)

    /**
     * Any decoding failure, such as malformed or mismatched JSON, yields null rather than an
     * exception.
     */
    fun parse(raw: String): AccountSnapshot? = runCatching {
        json.decodeFromString(AccountSnapshot.serializer(), raw)
    }.getOrNull()
}
