/*
 * Value record pairing a name with a list of invitee steamId strings.
 */
package valberia

data class ValbeRiaCreateRequest(
    val name: String,
    val inviteeSteamIds: List<String>,
)
