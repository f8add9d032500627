/*
 * Holds an immutable snapshot of the group chat screen state. Its defaults describe an idle screen
 * with no account, groups, selection, thread, admin snapshot, invite link or failure. Updates
 * produce new copies rather than changing fields in place.
 */
package app.reader

import valberia.ChatSnapshot
import valberia.ValbeRiaThread
import valberia.SteamGroupInviteLink

data class ValbeRiaUiState(
    val accountSteamId: String = "",
    val groups: List<valberia.SteamGroup> = emptyList(),
    val selectedGroupId: String? = null,
    val selectedChatId: String? = null,
    val thread: ValbeRiaThread? = null,
    val groupsLoading: Boolean = false,
    val groupsRefreshing: Boolean = false,
    val threadLoading: Boolean = false,
    val loadingOlder: Boolean = false,
    val groupsFailure: Boolean = false,
    val creatingGroup: Boolean = false,
    val updatingGroup: Boolean = false,
    val updatingGroupAvatar: Boolean = false,
    val channelActionLoading: Boolean = false,
    val adminSnapshot: ChatSnapshot? = null,
    val adminLoading: Boolean = false,
    val adminActionLoading: Boolean = false,
    val createdInviteLink: SteamGroupInviteLink? = null,
    val createdGroupId: String? = null,
    val realtimeConnected: Boolean = false,
    val failure: String? = null
)
