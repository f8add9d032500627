/*
 * Returns a copy of a snapshot in which each item, in the same order, gets its content, actor and
 * item data from the given lookup maps.
 */
package app.notify

import steam.notifications.domain.ActorResolver
import steam.notifications.domain.NotificationSnapshot
import steam.notifications.domain.NotificationType
import steam.notifications.domain.SteamNotificationActorContent
import steam.notifications.domain.SteamNotificationContent
import steam.notifications.domain.SteamNotificationItemContent

/**
 * Each app id is turned into an Int to key resolvedContent, and ids with no entry are dropped, so
 * an item with no app-id list ends up with empty content.
 */
fun resolveSnapshot(
    snapshot: NotificationSnapshot,
    appIdsByNotification: Map<Long, List<Number>>,
    resolvedContent: Map<Int, SteamNotificationContent>,
    resolvedActors: Map<String, SteamNotificationActorContent>,
    resolvedItems: Map<Long, SteamNotificationItemContent>
): NotificationSnapshot = snapshot.copy(
    items = snapshot.items.map { item ->
        val itemContent = appIdsByNotification[item.id]
            .orEmpty()
            .mapNotNull { resolvedContent[it.toInt()] }
        // Only friend invites carry an actor that can be looked up
        val actorId = item.inviterId.takeIf { item.type == NotificationType.FRIEND_INVITE }
            ?.let { ActorResolver.resolve(it, item.origin, item.sourceId, item.type).avatarUrl }

        // Actors are looked up by the avatarUrl that ActorResolver returns, not by the inviter id,
        // and any item that isn't a friend invite gets a null actor.
        item.copy(
            content = itemContent,
            actor = actorId?.let(resolvedActors::get),
            item = resolvedItems[item.id]
        )
    }
)
