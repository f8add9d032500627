package app.sync

/** An authentication provider of the sync layer; it asks nothing of its implementations. */
interface SyncEvent
