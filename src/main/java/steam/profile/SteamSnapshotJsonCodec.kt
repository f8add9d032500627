/*
 * Converts achievement comparisons and profile snapshots to and from JSON with one shared
 * configuration. The parse methods return null on any decoding failure instead of throwing.
 */
package steam.profile

import kotlinx.serialization.json.Json
import velvirel.SteamAchievementComparison
import velvirel.SteamProfileSnapshot

object SteamSnapshotJsonCodec {
    private val json = Json {
        // Extra keys in stored JSON are skipped rather than failing the parse.
        ignoreUnknownKeys = true
        // Properties left at their default values are still written to the output.
        encodeDefaults = true
    }

    fun parseComparison(raw: String): SteamAchievementComparison? =
        runCatching {
            json.decodeFromString(SteamAchievementComparison.serializer(), raw)
        }.getOrNull()

    fun parseSnapshot(raw: String): SteamProfileSnapshot? =
        runCatching {
            json.decodeFromString(SteamProfileSnapshot.serializer(), raw)
        }.getOrNull()

    fun encodeComparison(comparison: SteamAchievementComparison): String =
        json.encodeToString(SteamAchievementComparison.serializer(), comparison)

    fun encodeSnapshot(snapshot: SteamProfileSnapshot): String =
        json.encodeToString(SteamProfileSnapshot.serializer(), snapshot)

    /**
     * For example, a snapshot with 300 achievements is encoded with only its first 250, and one
     * with 250 or fewer is encoded unchanged.
     */
    fun encodeTrimmedSnapshot(snapshot: SteamProfileSnapshot): String =
        encodeSnapshot(
            if (snapshot.achievements.size > 250) snapshot.copy(achievements = snapshot.achievements.take(250)) else snapshot,
        )
}
