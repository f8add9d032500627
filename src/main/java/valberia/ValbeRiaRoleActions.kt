/*
 * Records a role's permission flags. Every flag defaults to false except chatting and viewing
 * history, so building it with only a roleId grants just those two.
 */
package valberia

public data class ValbeRiaRoleActions(
    val roleId: String,
    val canCreateRenameDeleteChannel: Boolean = false,
    val canKick: Boolean = false,
    val canBan: Boolean = false,
    val canInvite: Boolean = false,
    val canChangeGroupMetadata: Boolean = false,
    val canChat: Boolean = true,
    val canViewHistory: Boolean = true,
    val canChangeGroupRoles: Boolean = false,
    val canChangeUserRoles: Boolean = false,
    val canMentionAll: Boolean = false,
    val canSetWatchingBroadcast: Boolean = false,
)
