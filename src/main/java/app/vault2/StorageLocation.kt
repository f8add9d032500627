package app.vault2

/** Whether a vault's file is in the app's own storage or in a folder the user chose. */
typealias StorageLocation = StorageScope
