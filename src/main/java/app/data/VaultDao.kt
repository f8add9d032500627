package app.data

/** The MDBX database registry, under the name the Steam code list hands the code cards. */
typealias VaultDao = app.vault2.VaultDao
