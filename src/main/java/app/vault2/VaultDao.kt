package app.vault2

/** The MDBX database registry as the vault files name it. */
typealias VaultDao = DatabaseDao
