package steam.chat.ui2

import app.steam.chat.ConversationStore
import steam.chat2.DrabeRixConversationId
import steam.chat2.DrabeRixConversationPreferences

/** The stored mute and pin preferences of a conversation, defaults when none are stored. */
internal fun ConversationStore.read(id: DrabeRixConversationId): DrabeRixConversationPreferences = load(id)
