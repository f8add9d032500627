package valberia

import app.account.Account
import groupchat.ValbeRiaGroupItem

/**
 * The Steam calls of an account's group chats (IChatRoomService), with the account's session: its groups,
 * a room's messages, sending into a room, marking a room read, creating a group and administering its
 * channels. Calls block; the
 * group chat view model runs them on its IO dispatcher.
 */
interface SteamGateway {
    /** The account's group chats with their default rooms and unread counts. */
    fun fetchFriends(account: Account): List<ValbeRiaGroupItem>

    /** The latest messages of the room [chatId] of [groupId], oldest first. */
    fun fetchHistory(account: Account, groupId: String, chatId: String): List<ChatMessage>

    /** Sends [text] into the room; the answer's server time and ordinal mark the sent message. */
    fun sendText(account: Account, groupId: String, chatId: String, text: String): ChatMessage

    /** Marks the room read up to [timestamp] (server seconds). */
    fun saveSnapshot(account: Account, groupId: String, chatId: String, timestamp: Long)

    /** Creates a group with the request's name and invitees; its id, when Steam gives one. */
    fun createGroupChat(account: Account, request: ValbeRiaCreateRequest): String?

    /** Creates a channel (room) in the group [groupId] with the request's name, voice allowed or not; its id. */
    fun createChannel(account: Account, groupId: String, request: ValbeRiaChannelCreateRequest): String?

    /** Deletes the channel [chatId] of the group [groupId]. */
    fun removeItem(account: Account, groupId: String, chatId: String)

    /** Gives the channel [chatId] of the group [groupId] the name [name]. */
    fun renameChannel(account: Account, groupId: String, chatId: String, name: String)

    /** Moves the channel [chatId] of the group [groupId] after [afterChatId] (blank: to the top). */
    fun reorderChannel(account: Account, groupId: String, chatId: String, afterChatId: String)

    /** Gives the group [groupId] the name [name] and the tagline [tagline]. */
    fun updateGroup(account: Account, groupId: String, name: String, tagline: String)

    // Reactions and deleting messages.

    /** Adds ([add]) or takes back the reaction [name] of [type] on [message]; how many react so now. */
    fun updateMessageReaction(account: Account, message: ChatMessage, type: ValbeRiaReactionType, name: String, add: Boolean): Int

    /** Deletes [message] from its room. */
    fun deleteMessage(account: Account, message: ChatMessage)

    // Group voice chat: a room's voice chat, where the room allows voice.

    /** Joins the voice chat of the room [chatId] of the group [groupId]; the voice chat's id. */
    fun joinVoiceChat(account: Account, groupId: String, chatId: String): String

    /** Leaves the voice chat of the room [chatId] of the group [groupId]. */
    fun leaveVoiceChat(account: Account, groupId: String, chatId: String)

    // The group admin screen's calls: the group's members and roles, bans, open invites and invite links, and what
    // its owner and admins do with them.

    /** The group [groupId] as its admin screen shows it: members with their roles, the roles, bans, invites and invite links. */
    fun fetchAdminSnapshot(account: Account, groupId: String): ChatSnapshot

    /** Creates an invite link to the room [chatId] of the group, valid for [secondsValid] seconds (0: no end). */
    fun createInviteLink(account: Account, groupId: String, chatId: String, secondsValid: Long): ChatInfo?

    /** Deletes the group's invite link [code]. */
    fun deleteInviteLink(account: Account, groupId: String, code: String)

    /** Bans [steamId] from the group, or lifts the ban. */
    fun setBanState(account: Account, groupId: String, steamId: String, banned: Boolean)

    /** Removes [steamId] from the group. */
    fun kickUser(account: Account, groupId: String, steamId: String)

    /** Mutes [steamId] in the group until [expiresAt] (epoch seconds). */
    fun muteUser(account: Account, groupId: String, steamId: String, expiresAt: Long)

    /** Gives [steamId] the group's role [roleId], or takes it away. */
    fun setUserRole(account: Account, groupId: String, steamId: String, roleId: String, add: Boolean)

    /** Withdraws the group's open invite of [steamId]. */
    fun revokeInvite(account: Account, groupId: String, steamId: String)

    /** Creates the group's role [name]; its id. */
    fun createRole(account: Account, groupId: String, name: String): String?

    /** Gives the group's role [roleId] the name [name]. */
    fun renameRole(account: Account, groupId: String, roleId: String, name: String)

    /** Deletes the group's role [roleId] (its members lose it). */
    fun deleteRole(account: Account, groupId: String, roleId: String)

    // The role editor's permission switches.

    /** Gives the group's role [ValbeRiaRoleActions.roleId] the rights [actions] (all of them, replacing its own). */
    fun replaceRoleActions(account: Account, groupId: String, actions: ValbeRiaRoleActions)

    // The group's avatar (its details' picture): a picture uploaded to Steam's cloud, named by its SHA-1.

    /** Makes the uploaded picture of SHA-1 [sha] the avatar of the group [groupId]. */
    fun setGroupAvatar(account: Account, groupId: String, sha: ByteArray)
}
