/*
 * Converts FriendList snapshots to and from JSON text using one shared configuration.
 */
package steam.friends

import kotlinx.serialization.json.Json

import steam.friends.model.FriendList

object SnapshotCodec {
    private val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    fun encodeSnapshot(snapshot: FriendList): String =
        json.encodeToString(FriendList.serializer(), snapshot)

    fun decodeSnapshot(raw: String): FriendList? =
        runCatching { json.decodeFromString(FriendList.serializer(), raw) }.getOrNull()
}
