package app.binding

import valberia.ValbeRiaMember

// Pending moderation action chosen for a group chat member.
data class MemberAction(
    val member: ValbeRiaMember,
    val type: ModerationAction
)
