package valberia

/**
 * A Steam group chat's state as its admin screens show it: description, members, bans and roles,
 * stamped with [updatedAt]; [invites] and [links] are the open invites and invite links.
 */
data class ChatSnapshot(
    val description: String,
    val members: List<ValbeRiaMember>,
    val bans: List<ValbeRiaMember>,
    val roles: List<ValbeRiaRole>,
    val updatedAt: Long,
    val invites: List<ValbeRiaInvite> = emptyList(),
    val links: List<ChatInfo> = emptyList(),
)
