package app.vault2

/** Where an MDBX database lives, as the database manager names it. */
typealias DatabaseSource = StorageType
