package app.vault2

/** Where a vault's file lives, as the vault creator names it. */
typealias SourceType = StorageType
