package app.account.store

import interest.InterestSnapshot
import kotlinx.serialization.json.Json

/** An account's interest snapshot as JSON text, as the hashed account store keeps it. */
object SnapshotCodec {
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    fun encode(snapshot: InterestSnapshot): String = json.encodeToString(InterestSnapshot.serializer(), snapshot)

    /** Null for text that is not a snapshot. */
    fun decode(raw: String): InterestSnapshot? =
        runCatching { json.decodeFromString(InterestSnapshot.serializer(), raw) }.getOrNull()
}
