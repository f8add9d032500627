package storage

/** The storage scope the KeePass pending-change holders keep: the vault storage scope (INTERNAL/EXTERNAL). */
typealias StorageScope = app.vault2.StorageScope
