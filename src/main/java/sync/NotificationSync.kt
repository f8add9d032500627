package sync

import app.account.Account
import app.notify.SteamNotificationClient
import steam.notifications.domain.NotificationSnapshot

/** The account's notifications as Steam lists them now (the part of a sync that comes from Steam). */
fun SteamNotificationClient.fetchSnapshotPart(account: Account): NotificationSnapshot = fetchNotifications(account)
