/*
 * Loads per-app playtime for a set of shared app ids from Steam, first from a protobuf service
 * call and then, for any ids still missing, from a JSON recent-games endpoint. fetchPlaytime runs
 * both calls inside runCatching, so a network or parse failure is only logged and the code falls
 * through to the next step. The companion parsers check every record strictly and throw
 * IllegalArgumentException on bad input, which counts as a source failure. The two results are
 * merged, and client entries win when both sources have the same app id.
 */
package steam.library

import app.account.Account
import app.logging.AppLogger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import steam.ApiException
import steam.ProtoField
import steam.ProtoReader
import steam.ProtoWriter
import steam.BrabeLorApi

/**
 * Fetches playtime metadata from Steam using client protobuf and recent-games fallback APIs.
 */
internal class LibraryPlaytimeFetcher(
    private val api: BrabeLorApi
) {
    companion object PlaytimeParser {
        /** Converts a Steam playtime value into a non-negative integer. */
        private fun toPlaytimeInt(value: Long): Int {
            // The allowed range is 0..2147483647, so 3000000000 fails with
            // IllegalArgumentException instead of wrapping to a negative Int in toInt.
            require(value in 0..Int.MAX_VALUE.toLong()) { "Invalid playtime value" }
            return value.toInt()
        }

        /** Converts a Steam timestamp value into a non-negative unsigned integer range. */
        private fun validateTimestamp(value: Long): Long {
            // This accepts 0..4294967295, the range of an unsigned 32-bit value, and the result
            // stays a Long.
            require(value in 0..UInt.MAX_VALUE.toLong()) { "Invalid playtime timestamp" }
            return value
        }

        /**
         * A missing key returns null, so the caller decides whether a default applies. A present
         * key that is JSON null, an object or non-numeric text throws. A quoted number such as
         * "12" still parses through longOrNull.
         */
        private fun readLongField(v: JsonObject, key: String): Long? {
            val element = v[key] ?: return null
            return (element as? JsonPrimitive)?.longOrNull
                ?: throw IllegalArgumentException("Invalid playtime number")
        }

        /**
         * The map is keyed by protobuf field number, and an absent field returns null.
         */
        private fun readRecordLong(map: Map<Int, ProtoField>, fieldNumber: Int): Long? {
            val field = map[fieldNumber] ?: return null
            // Wire type 0: varint
            if (field.wireType != 0) {
                throw IllegalArgumentException("Invalid playtime field")
            }
            return field.varint
        }

        /** Parses recent-game playtime data returned by the client service endpoint. */
        fun parseProtobufResponse(response: ByteArray): Map<Int, SteamGamePlaytime> {
            // LinkedHashMap keeps the order of the records. A repeated app id silently overwrites
            // the earlier entry, whereas the JSON parser rejects duplicates.
            val out = LinkedHashMap<Int, SteamGamePlaytime>()
            for (field in ProtoReader(response).readFields()) {
                // Only top-level field 1 holds game records, and every other field number is
                // skipped.
                if (field.number != 1) continue
                // Wire type 2: length-delimited
                if (field.wireType != 2) {
                    throw IllegalArgumentException("Invalid playtime record")
                }
                // Each record's embedded bytes are parsed into their own field-number map.
                val f = ProtoReader(
                    field.bytes ?: throw IllegalArgumentException("Required value was null.")
                ).readFieldsByNumber()
                val appId = toPlaytimeInt(
                    readRecordLong(f, 1) ?: throw IllegalArgumentException("Required value was null.")
                )
                require(appId > 0)

                // A missing field 3 becomes 0 here, while a missing total (field 4) or last-played
                // time (field 2) stays null.
                val last2Weeks = toPlaytimeInt(readRecordLong(f, 3) ?: 0L)
                val total = readRecordLong(f, 4)?.let(::toPlaytimeInt)
                val rtimeLastPlayed = readRecordLong(f, 2)?.let(::validateTimestamp)
                out[appId] = SteamGamePlaytime(last2Weeks, total, rtimeLastPlayed)
            }
            return out
        }

        /** Parses recent-game playtime data returned by the Web API fallback endpoint. */
        fun parseRecentGamesJson(payload: JsonObject): Map<Int, SteamGamePlaytime> {
            val response = payload["response"] as? JsonObject ?: throw IllegalArgumentException("Required value was null.")
            // total_count is required because it is used below to check that the games array is
            // complete.
            val totalCount = toPlaytimeInt(readLongField(response, "total_count") ?: throw IllegalArgumentException("Required value was null."))
            val gamesElement = response["games"]
            val games = when {
                gamesElement is JsonArray -> gamesElement
                // The games key may be missing only when total_count is 0. {"total_count":0} gives
                // an empty list, but {"total_count":3} with no games throws.
                gamesElement == null && (!response.containsKey("games") && totalCount == 0) -> JsonArray(emptyList())
                else -> throw IllegalArgumentException("Missing recent games")
            }
            // For example, total_count 5 with only 4 array entries throws.
            if (games.size != totalCount) {
                throw IllegalArgumentException("Incomplete recent games response")
            }

            val playtimeByAppId = LinkedHashMap<Int, SteamGamePlaytime>()
            for (game in games) {
                val map = game as? JsonObject ?: throw IllegalArgumentException("Required value was null.")
                val appId = toPlaytimeInt(readLongField(map, "appid") ?: throw IllegalArgumentException("Required value was null."))
                require(appId > 0)
                // Unlike the protobuf parser, this path requires playtime_2weeks and has no
                // default of 0.
                val last2Weeks = toPlaytimeInt(readLongField(map, "playtime_2weeks") ?: throw IllegalArgumentException("Required value was null."))
                val total = readLongField(map, "playtime_forever")?.let(::toPlaytimeInt)
                val rtimeLastPlayed = readLongField(map, "rtime_last_played")?.let(::validateTimestamp)
                playtimeByAppId[appId] = SteamGamePlaytime(last2Weeks, total, rtimeLastPlayed)
            }
            // Duplicate appids collapse to one map key, so the size falls below totalCount. For
            // example, games [10,10] with total_count 2 gives size 1 and throws.
            if (playtimeByAppId.size != totalCount) {
                throw IllegalArgumentException("Duplicate recent games")
            }
            return playtimeByAppId
        }
    }

    /** Writes a safe log line for an optional Steam metadata source failure. */
    private fun logFailure(source: String, error: Throwable) {
        // Only ApiException carries an HTTP status and an eresult, so other errors log -1 for
        // both.
        val apiError = error as? ApiException
        // Wrapping the log call keeps a logging failure from escaping into the fetch path.
        runCatching {
            AppLogger.log(
                "library_playtime " +
                    "source=$source " +
                    "type=${error::class.java.simpleName} " +
                    "http=${apiError?.httpStatus ?: -1} " +
                    "eresult=${apiError?.eresult ?: -1}"
            )
        }
    }

    /** Fetches playtime for requested shared app ids, falling back to recent games for ids the client source misses. */
    fun fetchPlaytime(account: Account, sharedAppIds: Set<Int>): RalleDexPlaytimeFetch {
        // An empty request returns an empty result without any network call.
        if (sharedAppIds.isEmpty()) return RalleDexPlaytimeFetch(emptyMap())
        // A null or blank token marks every requested id unavailable. This check runs before the
        // isLoggedIn check.
        val accessToken = account.accessToken?.takeIf(String::isNotBlank) ?: return RalleDexPlaytimeFetch(
            unavailableAppIds = sharedAppIds
        )
        if (!account.isLoggedIn) {
            return RalleDexPlaytimeFetch(unavailableAppIds = sharedAppIds)
        }

        val clientResult = runCatching {
            // The request body is a single varint, field 1 set to 0.
            val writer = ProtoWriter().apply { writeVarintField(1, 0L) }
            val body = api.callServiceMethod(
                serviceName = "IPlayerService",
                methodName = "ClientGetLastPlayedTimes",
                protoBytes = writer,
                accessToken = accessToken,
                usePost = true
            )
            parseProtobufResponse(body)
        }.onFailure { logFailure("client", it) }

        // A failed client call becomes an empty map, so every id goes to the fallback. filterKeys
        // drops apps that were not requested.
        val filteredPrimary =
            clientResult.getOrElse {
                emptyMap()
            }.filterKeys(sharedAppIds::contains)

        // For example, if {10,20,30} are requested and the client returns 10 and 40, the filtered
        // result is {10} and the missing set is {20,30}.
        val missingFromPrimary = sharedAppIds - filteredPrimary.keys
        if (missingFromPrimary.isEmpty()) {
            return RalleDexPlaytimeFetch(filteredPrimary)
        }

        val recentFallbackResult = runCatching {
            // The fallback result is also limited to requested ids. Ids that the fallback also
            // lacks end up in neither items nor unavailableAppIds.
            val fallbackPlaytimeByAppId = parseRecentGamesJson(
                api.getJson(
                    path = "/IPlayerService/GetRecentlyPlayedGames/v1/",
                    params = mapOf(
                        "steamid" to account.steamId,
                        "count" to "0"
                    ),
                    accessToken = accessToken
                )
            ).filterKeys(sharedAppIds::contains)
            // Client entries take precedence over fallback entries
            RalleDexPlaytimeFetch(fallbackPlaytimeByAppId + filteredPrimary)
        }.onFailure { logFailure("recent", it) }

        // If the fallback fails, the client entries are kept and only the ids they lacked are
        // reported as unavailable.
        return recentFallbackResult.getOrElse {
            RalleDexPlaytimeFetch(
                items = filteredPrimary,
                unavailableAppIds = missingFromPrimary
            )
        }
    }

}
