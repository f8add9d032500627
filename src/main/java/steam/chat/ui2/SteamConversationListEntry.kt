/*
 * Holds one row of a conversation list: a ConversationType, ids, display text, unread and pin
 * state, and optional friend, avatar, member and voice details. The hand-written equals and
 * hashCode cover all thirteen constructor properties. stableKey, by contrast, is built only from
 * type, id and chatId, so it stays the same while display fields change.
 */
package steam.chat.ui2

import friends.Friend

/**
 * chatId defaults to "", so an entry with id 42 and no chatId yields a key of the type name
 * followed by ":42:".
 */
class SteamConversationListEntry(
    val type: ConversationType,
    val id: String,
    val chatId: String = "",
    val title: String,
    val subtitle: String,
    val timestamp: Long,
    val unreadCount: Int,
    val pinned: Boolean,
    val friend: Friend? = null,
    val avatarUrl: String = "",
    val groupMembers: List<SteamGroupMember> = emptyList(),
    val voiceActive: Boolean = false,
    val voiceMemberCount: Int = 0,
) {
    /**
     * The key is recomputed on each access; two entries that differ only in title or unreadCount
     * share it, while equals tells them apart.
     */
    val stableKey: String get() = "${type.name}:$id:$chatId"

    /**
     * Cheap identity fields are checked before display fields; friend and groupMembers defer to
     * Friend.equals and List.equals, so member order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SteamConversationListEntry) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (chatId != other.chatId) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (timestamp != other.timestamp) return false
        if (unreadCount != other.unreadCount) return false
        if (pinned != other.pinned) return false
        if (friend != other.friend) return false
        if (avatarUrl != other.avatarUrl) return false
        if (groupMembers != other.groupMembers) return false
        if (voiceActive != other.voiceActive) return false
        if (voiceMemberCount != other.voiceMemberCount) return false
        return true
    }

    /**
     * Folds each property with the multiplier 31 over the same fields equals compares, so equal
     * entries hash equally; a null friend contributes 0. For example, after id the result is 31 *
     * type.hashCode() + id.hashCode().
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + chatId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + unreadCount.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + (friend?.hashCode() ?: 0)
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + groupMembers.hashCode()
        result = 31 * result + voiceActive.hashCode()
        result = 31 * result + voiceMemberCount.hashCode()
        return result
    }

    /**
     * Prints every property, including the whole friend and member list through their own
     * toString.
     */
    override fun toString(): String = "SteamConversationListEntry(type=$type, id=$id, chatId=$chatId, title=$title, subtitle=$subtitle, timestamp=$timestamp, unreadCount=$unreadCount, pinned=$pinned, friend=$friend, avatarUrl=$avatarUrl, groupMembers=$groupMembers, voiceActive=$voiceActive, voiceMemberCount=$voiceMemberCount)"
}
