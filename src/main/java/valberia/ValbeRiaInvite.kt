/*
 * Value record of an invite: invited steamId, acting steamId and invitedAt.
 */
package valberia

data class ValbeRiaInvite(
    val steamId: String,
    val actorSteamId: String,
    val invitedAt: Long,
)
