package app.vault2

/** An MDBX database row (local_mdbx_databases) as the vault view model and the account switcher name it. */
typealias VaultItem = DatabaseEntry
