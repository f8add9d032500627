package app.gift

/**
 * The store's reload gate: [AccountLoadTracker.updateContext] tells whether the account or its
 * storage changed since the last session emission.
 */
typealias SteamOwnedAppsSource = AccountLoadTracker
