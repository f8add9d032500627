package app.notify

import steam.notifications.domain.NotificationSnapshot

/** Keeps the last Steam notification snapshot of each account, by account key. */
interface SnapshotStore {
    fun load(accountKey: String): NotificationSnapshot?

    fun save(accountKey: String, snapshot: NotificationSnapshot)
}
