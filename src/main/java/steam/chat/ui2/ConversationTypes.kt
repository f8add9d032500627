package steam.chat.ui2

import conversation.SteamChatConversationType
import friends.Friend

/** The kind of a conversation list entry: a direct chat or a group room. */
typealias ConversationType = SteamChatConversationType

/** A member of a group chat, shown in the group's avatar grid. */
typealias SteamGroupMember = Friend
