package valberia

/**
 * A Steam group chat's state as its admin screens show it: description, members, bans and roles,
 * stamped with [updatedAt]; [invites] and [links] are the open invites and invite links.
 */
data class ChatSnapshot(
    val description: String,
    val members: List<ValbeRiaMember>,
    val bans: List<ValbeRiaBan>,
    val roles: List<ValbeRiaRole>,
    val updatedAt: Long,
    val invites: List<ValbeRiaInvite> = emptyList(),
    val links: List<ChatInfo> = emptyList(),
) {
    /** The group's state as its state message gives it: the banned accounts as member entries, with the time of their entry. */
    constructor(description: String, members: List<ValbeRiaMember>, bans: List<ValbeRiaMember>, roles: List<ValbeRiaRole>, updatedAt: Long) :
        this(description, members, bans.map { ValbeRiaBan(it.steamId, "", it.kickExpiresAt, "") }, roles, updatedAt)
}
