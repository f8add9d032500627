package steam

import app.account.Account
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/** A limited account cannot raise its Steam level, so it gets no level alerts. */
val Account.levelAlertsEnabled: Boolean get() = !isLimited

/** The level upgrades that wait on an account: its game badges below a game badge's highest level. */
class ExpiryClock(private val api: BrabeLorApi = BrabeLorApi()) {
    /** The app ids of the game badges that can still be crafted up a level. */
    fun pendingUpgrades(account: Account): List<Long> {
        val token = account.accessToken?.takeIf { it.isNotBlank() } ?: error("Steam access token required")
        val badges = (api.get("/IPlayerService/GetBadges/v1/", mapOf("steamid" to account.steamId), token)["response"] as? JsonObject)?.get("badges") as? JsonArray
        return badges.orEmpty().mapNotNull { it as? JsonObject }.mapNotNull { badge ->
            val appId = (badge["appid"] as? JsonPrimitive)?.longOrNull ?: return@mapNotNull null
            // A foil badge (border_color 1) has one level only.
            val maxLevel = if ((badge["border_color"] as? JsonPrimitive)?.intOrNull == 1) MAX_FOIL_BADGE_LEVEL else MAX_GAME_BADGE_LEVEL
            appId.takeIf { ((badge["level"] as? JsonPrimitive)?.intOrNull ?: 0) < maxLevel }
        }
    }

    private companion object {
        const val MAX_GAME_BADGE_LEVEL = 5
        const val MAX_FOIL_BADGE_LEVEL = 1
    }
}
