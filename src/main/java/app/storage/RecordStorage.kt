package app.storage

/** The store of the app's protected records that the account repositories take: the app's [state.SecurityManager]. */
typealias RecordStorage = state.SecurityManager
