/*
 * Value record of a ban: target steamId, acting steamId, bannedAt and reason.
 */
package valberia

data class ValbeRiaBan(
    val steamId: String,
    val actorSteamId: String,
    val bannedAt: Long,
    val reason: String,
)
