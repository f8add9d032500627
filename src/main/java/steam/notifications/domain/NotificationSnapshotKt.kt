package steam.notifications.domain

fun markNotificationsRead(snapshot: NotificationSnapshot, notificationIds: Set<String>): NotificationSnapshot {
    val targetIds = notificationIds
        .asSequence()
        .map { it.trim() }
        .filter { it.isNotBlank() }
        .toSet()
    if (targetIds.isEmpty()) return snapshot

    var updatedCount = 0
    val updatedNotifications = snapshot.notifications.map { notification ->
        if (notification.id in targetIds && !notification.isRead) {
            updatedCount += 1
            notification.copy(isRead = true)
        } else {
            notification
        }
    }
    if (updatedCount == 0) return snapshot

    return snapshot.copy(
        notifications = updatedNotifications,
        unreadCount = (snapshot.unreadCount - updatedCount).coerceAtLeast(0)
    )
}
