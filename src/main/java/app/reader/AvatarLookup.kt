/*
 * Links a timeline chat message to a recovered outbox entry with the same account, group, chat and
 * trimmed thread key. It acknowledges the entry closest in time and returns that entry's id, or
 * null when none matches.
 */
package app.reader

import app.account.Account
import app.delivery.RecordStorage
import kotlin.math.abs
import valberia.ChatMessage

suspend fun RecordStorage.closestOutboxAvatar(
    account: Account,
    ownerThreadId: String,
    timeline: ChatMessage
): String? {
    // A message from another SteamId returns null before the outbox is loaded, so nothing is
    // acknowledged.
    if (timeline.accountSteamId != account.steamId) return null
    // Pick the recovered entry with the same thread key closest in time (within 45 seconds).
    return loadRecoveredOutbox(
        account = account,
        groupId = timeline.groupId,
        chatId = timeline.chatId,
        ownerThreadId = ownerThreadId
    ).filter { recovered ->
        recovered.message.threadKey.trim() == timeline.threadKey.trim() &&
            abs(timeline.timestampSeconds - recovered.message.createdAtMillis / 1000L) <= 45L
    }.minByOrNull { recovered ->
        abs(timeline.timestampSeconds - recovered.message.createdAtMillis / 1000L)
    }?.also { recovered ->
        acknowledge(recovered.message.id)
    }?.message?.id
}
